/*
 * Recommendation categories; RecommendationModel and ExtraModel each carry one to say which
 * category applies.
 */
package com.allalor.project.presentation.activities.recommendations.entities

enum class RecommendationType {
    RISKS,
    DIET,
    HOMEOPATHY,
    SPORT,
    CHINA,
    AYURVEDA,
    HERBAL,
    SYMPTOMS,
    REMOTE,
    ACUPUNCTURE
}
