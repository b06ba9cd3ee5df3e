/*
 * Converts data between the remote, local-database and domain shapes: server calculation results
 * and payments become list-item models, a user profile becomes a subscription summary, and a
 * stored research becomes either a list item or a PulseWave. The class holds no state, so each
 * method is an independent mapping and may be called in any order. Several methods dereference
 * nullable fields with !!, so callers must pass records whose required fields are filled, or a
 * NullPointerException is thrown.
 */
package com.allalor.project.data.repositories

import com.allalor.project.data.models.PaymentItemModelImpl
import com.allalor.project.data.models.ResearchItemModelImpl
import com.allalor.project.data.models.SubscriptionModelImpl
import com.allalor.project.domain.boundaries.TransformBoundary
import com.allalor.project.domain.entities.db.Research
import com.allalor.project.domain.entities.enums.Mark
import com.allalor.project.domain.entities.enums.PaymentCurrency
import com.allalor.project.domain.entities.enums.PulseValidated
import com.allalor.project.domain.entities.models.PaymentItemModel
import com.allalor.project.domain.entities.models.ResearchItemModel
import com.allalor.project.domain.entities.models.SubscriptionModel
import com.allalor.project.domain.entities.remotes.description.Description
import com.allalor.project.domain.entities.remotes.pulse.CalcResult
import com.allalor.project.domain.entities.remotes.pulse.ProfileOverride
import com.allalor.project.domain.entities.remotes.pulse.PulseWave
import com.allalor.project.domain.entities.remotes.user.Payment
import com.allalor.project.domain.entities.remotes.user.User

import timber.log.Timber

class TransformRepository: TransformBoundary {

    /**
     * Maps each server result one to one, keeping order. A result counts as a success only when
     * its organs list is present and non-empty: null organs make organs?.isNullOrEmpty() yield
     * null, and null == false is false, so both null and empty lists give REMOTE_DATABASE_FAIL. A
     * missing mark becomes Mark.NOTHING and a missing isForced becomes false.
     */
    override fun calcResultsToResearchItemModels(calcResults: List<CalcResult>): List<ResearchItemModel> {
        return calcResults.map { result ->
            ResearchItemModelImpl(
                id = result.resultId,
                dateTime = result.dateTime,
                mark = result.description.mark ?: Mark.NOTHING,
                type = if (result.organs?.isNullOrEmpty() == false)
                    ResearchItemModel.Type.REMOTE_DATABASE_SUCCESS
                else
                    ResearchItemModel.Type.REMOTE_DATABASE_FAIL,
                userData = result.userData,
                waveId = result.waveId,
                aidStatus = result.aidStatus,
                isForced = result.isForced ?: false
            )
        }
    }

    /**
     * Success is judged by the success field, not by organs: only PulseValidated.ERROR gives
     * REMOTE_DATABASE_FAIL, and every other value gives success. userData and aidStatus are not
     * passed, so the model's own defaults apply.
     */
    override fun calcResultsToResearchItemModelsForSound(calcResults: List<CalcResult>): List<ResearchItemModel> {
        return calcResults.map { result ->
            ResearchItemModelImpl(
                id = result.resultId,
                dateTime = result.dateTime,
                mark = result.description.mark ?: Mark.NOTHING,
                waveId = result.waveId,
                isForced = result.isForced ?: false,
                type = if (result.success == PulseValidated.ERROR)
                    ResearchItemModel.Type.REMOTE_DATABASE_FAIL
                else
                    ResearchItemModel.Type.REMOTE_DATABASE_SUCCESS
            )
        }
    }

    /**
     * The currency comes from the argument, so every item produced in one call shares it.
     */
    override fun paymentsToPaymentItemModels(payments: List<Payment>, currency: PaymentCurrency): List<PaymentItemModel> {
        return payments.map { payment ->
            PaymentItemModelImpl(
                initiatedDateTime = payment.initiatedDateTime,
                confirmedDateTime = payment.confirmedDateTime,
                type = payment.paymentType,
                amount = payment.amount,
                isCanceled = payment.isCanceled,
                status = payment.status,
                currency = currency
            )
        }
    }

    /**
     * The subscription must be non-null: prolongStep tolerates a missing subscription, but every
     * other read uses !!, which throws NullPointerException. Auto debit is reported on whenever
     * prolongStep is positive, and the remaining counters are copied unchanged.
     */
    override fun profileToSubscriptionModel(user: User): SubscriptionModel {
        val prolongStep = user.subscription?.prolongStep ?: 0
        // Example: prolongStep 2 with prices [100, 200, 300] gives nextPaymentAmount 200, while step 0
        // or 4 gives -1.
        return SubscriptionModelImpl(
            type = user.subscription!!.subscriptionType,
            endDateTime = user.subscription!!.endDateTime,
            balance = user.balance,
            currency = user.currency,
            autoDebit = prolongStep > 0,
            // prolongStep is 1-based; -1 means no price is known
            nextPaymentAmount = if (prolongStep > 0) user.subscription?.subscriptionPrices?.getOrNull(prolongStep - 1) ?: -1 else -1,
            analysisQnt = user.subscription!!.measurementsLeft,
            risksQnt = user.subscription!!.risksLeft,
            drugsQnt = user.subscription!!.drugsLeft,
            acupunctureQnt = user.subscription!!.acupunctureLeft,
            remoteQnt = user.subscription!!.reportsLeft,
            herbalQnt = user.subscription!!.herbalLeft
        )
    }

    /**
     * Builds a PulseWave with no id; both pulse lists and the mark must be non-null or !! throws.
     * A profile override is attached whenever fullName is non-null, even when it is empty, unlike
     * researchesToResearchItemModels, which skips empty names. languageCode becomes the locale and
     * may be null.
     */
    override fun researchToPulseWave(research: Research, languageCode: String?): PulseWave {
        Timber.d("Wave: ${research.age} ${research.fullName} ${research.gender}")
        return PulseWave(
            id = null,
            leftHand = research.pulseItemsLeft!!,
            rightHand = research.pulseItemsRight!!,
            userData = if (research.fullName != null)
                ProfileOverride(
                    age = research.age,
                    fullName = research.fullName,
                    gender = research.gender
                ) else null,
            description = Description(research.mark!!),
            manufacturer = research.manufacturer,
            model = research.model,
            locale = languageCode,
        )
    }

    /**
     * Marks every stored research as LOCAL_DATABASE; timestamp and mark must be set or !! throws,
     * and a missing waveId becomes -1.
     */
    override fun researchesToResearchItemModels(researches: List<Research>): List<ResearchItemModel> {
        return researches.map { research -> ResearchItemModelImpl(
            id = research.id,
            dateTime = research.timestamp!!,
            mark = research.mark!!,
            type = ResearchItemModel.Type.LOCAL_DATABASE,
            waveId = research.waveId ?: -1,
            userData = if (research.fullName.isNullOrEmpty()) null else ProfileOverride(
                age = research.age,
                fullName = research.fullName,
                gender = research.gender
            )
        ) }
    }

}
