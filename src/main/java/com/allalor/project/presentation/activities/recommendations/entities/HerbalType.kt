/*
 * Kinds of herbal detail section a HerbalModel can carry.
 */
package com.allalor.project.presentation.activities.recommendations.entities

enum class HerbalType {
    INGREDIENTS,
    DOZE,
    CONTRAINDICATIONS,
    MAKING
}
