/*
 * Reduces tariff, readiness, problem and count inputs to one ExtraType for a recommendation card
 * model, fixed at construction; cnt and isPro, defaulting to 0 and false, are kept as given.
 */
package com.allalor.project.presentation.activities.recommendations.models

import androidx.databinding.BaseObservable
import com.allalor.project.presentation.activities.recommendations.entities.ExtraType
import com.allalor.project.presentation.activities.recommendations.entities.RecommendationType

class ExtraModel(
    recommendationType: RecommendationType,
    hasTariff: Boolean,
    isReady: Boolean,
    hasProblem: Boolean,
    cnt: Long = 0L,
    isPro: Boolean = false
) : BaseObservable() {

    val recommendationType: RecommendationType
    val type: ExtraType
    val cnt: Long
    val isPro: Boolean

    init {
        this.recommendationType = recommendationType
        type = if (!hasTariff) {
            ExtraType.UNKNOWN_TARIFF
        } else if (isReady || cnt != 0L) {
            if (!isReady) {
                ExtraType.UNKNOWN_READY
            } else {
                if (!hasProblem) {
                    ExtraType.OK
                } else {
                    ExtraType.PROBLEM
                }
            }
        } else {
            ExtraType.UNKNOWN_ZERO
        }
        this.cnt = cnt
        this.isPro = isPro
    }
}
