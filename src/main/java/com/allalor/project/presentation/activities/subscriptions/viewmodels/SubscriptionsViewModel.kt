/*
 * Loads the user's tariffs through one interactor, turns every tariff into monthly and yearly
 * display models and publishes the sorted list as a one-shot event; a second interactor resumes a
 * subscription and emits an empty event on success. Both requests send their subscribe, finally
 * and error callbacks to the base view model's handlers, and each records itself in the base
 * `interactor` field. A tariff load stores the user and the flag passed in, and both are read
 * later in the success callback. Resuming does nothing unless `processResumeSubscription` has been
 * set first.
 */
package com.allalor.project.presentation.activities.subscriptions.viewmodels

import android.app.Application

import androidx.lifecycle.LiveData

import com.allalor.project.core.lifecycle.PendingLiveData
import com.allalor.project.core.system.EventArgs
import com.allalor.project.domain.entities.enums.SubscriptionDuration
import com.allalor.project.domain.entities.enums.SubscriptionType
import com.allalor.project.domain.entities.remotes.user.ResumeSubscription
import com.allalor.project.domain.entities.remotes.user.User
import com.allalor.project.domain.interactors.GetUserTariffsInteractor
import com.allalor.project.domain.interactors.ResumeSubscriptionInteractor
import com.allalor.project.domain.interactors.base.BaseInteractor
import com.allalor.project.presentation.activities.subscriptions.models.TariffModel
import com.allalor.project.presentation.viewmodels.BaseViewModel

import org.threeten.bp.Period

class SubscriptionsViewModel(
    val getUserTariffsInteractor: GetUserTariffsInteractor,
    val resumeSubscriptionInteractor: ResumeSubscriptionInteractor,
    app: Application
) : BaseViewModel(app) {

    //region field
    override val interactors = listOf(
        getUserTariffsInteractor,
        resumeSubscriptionInteractor
    )

    /**
     * Null until a tariff load succeeds, then replaced on every success, even when no tariffs end
     * up published.
     */
    var user: User? = null
    /**
     * Copied unchanged into every TariffModel built by the latest `getUserTariffs` call.
     */
    private var isBadGuys: Boolean = false

    /**
     * The caller must set this before `resumeSubscription`, which skips the request while it is
     * null.
     */
    var processResumeSubscription: ResumeSubscription? = null
    //endregion

    //region LiveData
    val _getTariffsLiveData = PendingLiveData<EventArgs<List<TariffModel>>>()
    /**
     * A read-only view for observers; only the view model writes through the pending field.
     */
    val getTariffsLiveData: LiveData<EventArgs<List<TariffModel>>> = _getTariffsLiveData

    val _postResumeSubscriptionLiveData = PendingLiveData<EventArgs<Unit>>()
    val postResumeSubscriptionLiveData: LiveData<EventArgs<Unit>> = _postResumeSubscriptionLiveData
    //endregion

    //region methods
    fun getUserTariffs(isBadGuys: Boolean) {
        // Stored before the request starts, so the success callback reads the flag from the most
        // recent call.
        this.isBadGuys = isBadGuys

        getUserTariffsInteractor(
                params = Unit,
                onSubscribe = ::onSubscribe,
                onFinally = ::onFinally,
                onSuccess = success@{

                    this@SubscriptionsViewModel.user = it.user
                    val tariffs = it.tariffs

                    // Both defaults only serve as initial values: `type` is always replaced, and
                    // `duration` stays MONTH unless the subscription spans more than one month.
                    var type: SubscriptionType = SubscriptionType.FREE
                    var duration: SubscriptionDuration = SubscriptionDuration.MONTH

                    // tariffs are only published when the user has a subscription
                    this@SubscriptionsViewModel.user?.subscription?.let {
                        type = it.subscriptionType

                        // Whole months between the start and end dates decide the duration. For
                        // example, a start of March 1 and an end of March 1 next year gives 12
                        // months, so YEAR; a one-month span gives 1, which is not above 1, so
                        // MONTH is kept.
                        duration = if (Period.between(it.startDateTime.toLocalDate(),it.endDateTime.toLocalDate()).toTotalMonths() > 1) SubscriptionDuration.YEAR else duration
                    } ?: return@success

                    val list: MutableList<TariffModel> = mutableListOf()

                    // If the current type is anything other than TRIAL, TRIAL tariffs are dropped;
                    // a TRIAL user instead loses the FREE tariffs.
                    val myactiesType = if (type != SubscriptionType.TRIAL) SubscriptionType.TRIAL else SubscriptionType.FREE
                    tariffs.filter { it.subscriptionType != myactiesType }.forEach {
                        // Each price list is indexed by the duration's value minus one, and a
                        // missing entry becomes 0.
                        val priceM = it.subscriptionPrices.getOrElse(SubscriptionDuration.MONTH.value.toShort() - 1, { 0 })
                        val priceY = it.subscriptionPrices.getOrElse(SubscriptionDuration.YEAR.value.toShort() - 1, { 0 })
                        // A missing discount falls back to the regular price, so no reduction is
                        // shown.
                        val discountPriceM = it.subscriptionDiscountPrices.getOrElse(SubscriptionDuration.MONTH.value.toShort() - 1, { priceM})
                        val discountPriceY = it.subscriptionDiscountPrices.getOrElse(SubscriptionDuration.YEAR.value.toShort() - 1, { priceY })

                        val measurement = it.measurementsCount

                        // The extra-service prices read only the first element, and the monthly
                        // and yearly models share the same values.
                        val measurementPrice = it.measurementPrices.getOrElse(0, { 0 })
                        val measurementDiscountPrice = it.measurementDiscountPrices.getOrElse(0, { measurementPrice })
                        val riskPrice = it.risksPrices.getOrElse(0, { 0 })
                        val risk = it.risksCount
                        val reportPrice = it.reportsPrices.getOrElse(0, { 0 })

                        val skinPrice = it.drugsPrices.getOrElse(0, { 0 })
                        val skinCount = it.drugsCount

                        val acupunsturePrice = it.acupuncturePrices.getOrElse(0, { 0 })
                        val acupunstureCount = it.acupunctureCount

                        val herbalPrice = it.herbalPrices.getOrElse(0, { 0 })
                        val herbalCount = it.herbalCount

                        // One model per duration. `selected` is true only for the model whose type
                        // and duration both match the user's current subscription, so at most one
                        // tariff is marked.
                        val tariffModels = listOf<TariffModel>(
                            TariffModel(
                                isBadGuys = this@SubscriptionsViewModel.isBadGuys,
                                currency = it.currency,
                                regularPrice = priceM,
                                discountPrice = discountPriceM,
                                type = it.subscriptionType,
                                duration = SubscriptionDuration.MONTH,
                                selected = type == it.subscriptionType && duration == SubscriptionDuration.MONTH,

                                analysisPrice = measurementPrice,
                                discountAnalysisPrice = measurementDiscountPrice,
                                analysisQnt = measurement,

                                risksPrice = riskPrice,
                                risksQnt = risk,
                                reportPrice = reportPrice,

                                drugsPrice = skinPrice,
                                drugsQnt = skinCount,

                                acupuncturePrice = acupunsturePrice,
                                acupunctureQnt = acupunstureCount,

                                herbalPrice = herbalPrice,
                                herbalQnt = herbalCount
                            ),
                            TariffModel(
                                isBadGuys = this@SubscriptionsViewModel.isBadGuys,
                                currency = it.currency,
                                regularPrice = priceY,
                                discountPrice = discountPriceY,
                                type = it.subscriptionType,
                                duration = SubscriptionDuration.YEAR,
                                selected = type == it.subscriptionType && duration == SubscriptionDuration.YEAR,

                                analysisPrice = measurementPrice,
                                discountAnalysisPrice = measurementDiscountPrice,
                                analysisQnt = measurement,

                                risksPrice = riskPrice,
                                risksQnt = risk,
                                reportPrice = reportPrice,

                                drugsPrice = skinPrice,
                                drugsQnt = skinCount,

                                acupuncturePrice = acupunsturePrice,
                                acupunctureQnt = acupunstureCount,

                                herbalPrice = herbalPrice,
                                herbalQnt = herbalCount
                            )

                        )
                        // A yearly price of 0 or less, including a missing one, hides the yearly
                        // model and keeps only the monthly entry.
                        if (priceY > 0) list.addAll(tariffModels) else list.addAll(listOf(tariffModels.first()))
                    }

                    // Sorting by duration first keeps all entries of one duration together,
                    // ordered by type within each group.
                    _getTariffsLiveData.value = EventArgs(list.sortedWith(compareBy({it.duration }, { it.type })))
                },
                onError = ::onError
        ).also {
            // Records which interactor ran last in the base class field, set just after the call
            // is made.
            interactor = getUserTariffsInteractor
        }
    }

    /**
     * Uses the pending request held in `processResumeSubscription`, and only a success emits the
     * Unit event.
     */
    fun resumeSubscription() {
        processResumeSubscription?.let {
            resumeSubscriptionInteractor(
                params = ResumeSubscriptionInteractor.Params(it),
                onSubscribe = ::onSubscribe,
                onFinally = ::onFinally,
                onSuccess = { _postResumeSubscriptionLiveData.value = EventArgs(Unit) },
                onError = ::onError
            ).also {
                interactor = resumeSubscriptionInteractor
            }
        }
    }
    //endregion
}
