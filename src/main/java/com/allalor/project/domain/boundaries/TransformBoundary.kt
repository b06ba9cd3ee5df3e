/*
 * Declares synchronous conversions, without Rx, from stored or remote entities into UI models and
 * request bodies. Research and CalcResult lists both map to ResearchItemModel, so local and server
 * results can share one list type.
 */
package com.allalor.project.domain.boundaries

import com.allalor.project.domain.entities.db.Research
import com.allalor.project.domain.entities.enums.PaymentCurrency
import com.allalor.project.domain.entities.models.PaymentItemModel
import com.allalor.project.domain.entities.models.ResearchItemModel
import com.allalor.project.domain.entities.models.SubscriptionModel
import com.allalor.project.domain.entities.remotes.pulse.CalcResult
import com.allalor.project.domain.entities.remotes.pulse.PulseWave
import com.allalor.project.domain.entities.remotes.user.Payment
import com.allalor.project.domain.entities.remotes.user.User

interface TransformBoundary {

    fun researchesToResearchItemModels(researches: List<Research>): List<ResearchItemModel>
    fun calcResultsToResearchItemModels(calcResults: List<CalcResult>): List<ResearchItemModel>
    /**
     * A separate mapping to ResearchItemModel for sound results, alongside
     * calcResultsToResearchItemModels.
     */
    fun calcResultsToResearchItemModelsForSound(calcResults: List<CalcResult>): List<ResearchItemModel>
    /**
     * deviceId defaults to null, so callers may omit it.
     */
    fun researchToPulseWave(research: Research, deviceId: String? = null): PulseWave
    fun profileToSubscriptionModel(profile: User): SubscriptionModel
    /**
     * The currency is passed in by the caller rather than read from the payments.
     */
    fun paymentsToPaymentItemModels(payments: List<Payment>, cardCurrency: PaymentCurrency): List<PaymentItemModel>

}
