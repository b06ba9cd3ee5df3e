/*
 * Pairs a recommendation category with an active flag in a read-only data binding model, both set
 * at construction.
 */
package com.allalor.project.presentation.activities.recommendations.models

import androidx.databinding.BaseObservable
import com.allalor.project.presentation.activities.recommendations.entities.RecommendationType

class RecommendationModel(type: RecommendationType, isActive: Boolean) : BaseObservable() {
    val type: RecommendationType
    val isActive: Boolean

    init {
        this.type = type
        this.isActive = isActive
    }
}
