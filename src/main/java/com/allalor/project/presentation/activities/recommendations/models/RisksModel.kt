/*
 * Reduces tariff, readiness, count and an optional Risk to one RiskType fixed at construction,
 * keeping the risk, count and pro flag as given.
 */
package com.allalor.project.presentation.activities.recommendations.models

import androidx.databinding.BaseObservable
import com.allalor.project.presentation.activities.recommendations.entities.Risk
import com.allalor.project.presentation.activities.recommendations.entities.RiskType

class RisksModel(
    hasTariff: Boolean,
    isReady: Boolean,
    risk: Risk?,
    cnt: Long,
    index: Int,
    isPro: Boolean
) : BaseObservable() {
    val type: RiskType
    val risk: Risk?

    val cnt: Long
    val isPro: Boolean

    init {
        type = if (!hasTariff) {
            RiskType.UNKNOWN_TARIFF
        } else if (isReady || cnt != 0L) {
            if (!isReady) {
                RiskType.UNKNOWN_READY
            } else if (risk == null) {
                RiskType.OK
            } else {
                RiskType.PROBLEM
            }
        } else {
            RiskType.UNKNOWN_ZERO
        }
        this.risk = risk
        this.cnt = cnt
        this.isPro = isPro
    }
}
