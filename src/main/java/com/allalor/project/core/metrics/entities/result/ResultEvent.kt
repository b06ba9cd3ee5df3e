/*
 * Holds fixed string keys for the measurement results screen: showing it, opening symptoms or
 * recommendations, going back, sharing, and the graphic and text options.
 */
package com.allalor.project.core.metrics.entities.result

import com.allalor.project.core.metrics.entities.BaseEvent

enum class ResultEvent(override val value: String) :BaseEvent {
    SHOW("measurement_results"),
    SYMPTOMS("measurement_results_symptoms"),
    RECOMMENDATIONS("measurement_results_recommendations"),
    BACK("measurement_results_back"),
    SHARE("measurement_results_share"),
    GRAPHIC("measurement_results_graphic"),
    TEXT("measurement_results_text")
}
