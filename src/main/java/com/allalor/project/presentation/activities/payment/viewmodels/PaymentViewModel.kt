/*
 * Backs a payment screen, holding the state of one bill whose kind is set in `type`.
 * `getUserTariffs` loads the user and tariffs, prices the bill in hundredths and publishes a
 * `PaymentModel` through `getPaymentLiveData`. `onClick` then changes that same model in place,
 * and `postPayment` turns its total back into hundredths to create a payment. `putPaymentToken`
 * only works once `createPaymentLiveData` holds the payment that `postPayment` created.
 * `postPurchaseMeasurements`, `resumeSubscription` and a free promocode end by emitting
 * `updateUserLiveData`, while a discount promocode reloads the tariffs.
 */
package com.allalor.project.presentation.activities.payment.viewmodels

import android.app.Application
import android.view.View
import androidx.lifecycle.LiveData
import com.allalor.project.core.lifecycle.PendingLiveData
import com.allalor.project.core.metrics.Metrics
import com.allalor.project.core.metrics.entities.subscription.SubscriptionAnalysisEvent
import com.allalor.project.core.metrics.entities.subscription.SubscriptionPlanEvent
import com.allalor.project.core.metrics.entities.subscription.SubscriptionRisksEvent
import com.allalor.project.core.system.EventArgs
import com.allalor.project.domain.entities.enums.ActionType
import com.allalor.project.domain.entities.enums.BillType
import com.allalor.project.domain.entities.enums.PaymentCurrency
import com.allalor.project.domain.entities.enums.PaymentMethod
import com.allalor.project.domain.entities.enums.PromocodeType
import com.allalor.project.domain.entities.enums.PurchaseType
import com.allalor.project.domain.entities.enums.SubscriptionType
import com.allalor.project.domain.entities.remotes.user.AppliedPromocode
import com.allalor.project.domain.entities.remotes.user.MerchantCredentials
import com.allalor.project.domain.entities.remotes.user.Payment
import com.allalor.project.domain.entities.remotes.user.PaymentSum
import com.allalor.project.domain.entities.remotes.user.PurchaseExtra
import com.allalor.project.domain.entities.remotes.user.ResumeSubscription
import com.allalor.project.domain.interactors.GetUserTariffsInteractor
import com.allalor.project.domain.interactors.PostPaymentInteractor
import com.allalor.project.domain.interactors.PostPromocodeInteractor
import com.allalor.project.domain.interactors.PostPurchaseMeasurementsInteractor
import com.allalor.project.domain.interactors.PutGoogleTokenInteractor
import com.allalor.project.domain.interactors.ResumeSubscriptionInteractor
import com.allalor.project.domain.interactors.base.BaseInteractor
import com.allalor.project.presentation.activities.payment.entities.PaymentGateway
import com.allalor.project.presentation.activities.payment.models.PaymentModel
import com.allalor.project.presentation.viewmodels.BaseViewModel
import timber.log.Timber

class PaymentViewModel(
    val getUserTariffsInteractor: GetUserTariffsInteractor,
    val postPaymentInteractor: PostPaymentInteractor,
    val putGoogleTokenInteractor: PutGoogleTokenInteractor,
    val postPurchaseMeasurementsInteractor: PostPurchaseMeasurementsInteractor,
    val resumeSubscriptionInteractor: ResumeSubscriptionInteractor,
    val postPromocodeInteractor: PostPromocodeInteractor,
    val app: Application
) : BaseViewModel(app), View.OnClickListener
{
    override val interactors: List<BaseInteractor<*, *>> = listOf(
        getUserTariffsInteractor,
        postPaymentInteractor,
        postPurchaseMeasurementsInteractor,
        resumeSubscriptionInteractor,
        postPromocodeInteractor
    )

    // The screen observes `getPaymentLiveData`; the `PaymentModel` inside is later mutated by
    // `onClick` and read back by `postPayment`, `postPurchaseMeasurements` and
    // `resumeSubscription`, so it is the working copy of the bill.
    private val _getPaymentLiveData = PendingLiveData<EventArgs<PaymentModel>>()
    val getPaymentLiveData: LiveData<EventArgs<PaymentModel>> = _getPaymentLiveData
    // Emitted only after a successful purchase extra, a resumed subscription or a free promocode,
    // as a bare signal with no payload.
    private val _updateUserLiveData = PendingLiveData<EventArgs<Unit>>()
    val updateUserLiveData: LiveData<EventArgs<Unit>> = _updateUserLiveData
    // Holds the credentials and `Payment` returned by `postPayment`; `putPaymentToken` reads the
    // payment id from here.
    private val _createPaymentLiveData = PendingLiveData<EventArgs<Pair<MerchantCredentials, Payment>>>()
    val createPaymentLiveData: LiveData<EventArgs<Pair<MerchantCredentials, Payment>>> =
        _createPaymentLiveData

    // Copied into the model's `analysisQnt` on each load for every bill type except TOP_UP and
    // PLAN; `applyPromoCode` saves the current count here before reloading.
    var qnt = 0
    // Passed into each `PaymentModel` built by `getUserTariffs`; set to true after a discount
    // promocode is accepted.
    var promoApplied : Boolean = false
    // Needed for PLAN pricing and for `resumeSubscription`; while null, a PLAN bill keeps a zero
    // total and `resumeSubscription` sends nothing.
    var subscription: ResumeSubscription? = null
    // Must be assigned before `getUserTariffs`, `postPayment` or `postPurchaseMeasurements` run,
    // or reading it throws `UninitializedPropertyAccessException`.
    lateinit var type: BillType
    // Assigned on each successful `getUserTariffs`; reading it before the first load throws.
    lateinit var hintValues: Pair<Int, Int>

    fun getUserTariffs()
    {
        // Runs with no parameters and receives the user and the tariff list as a pair; the model
        // is built only in the success callback.
        getUserTariffsInteractor(
            Unit,
            this::onSubscribe,
            this::onFinally,
            { (user, tariffs) ->

                val subscriptionType = user.subscription?.subscriptionType
                // Picks the tariff for the user's current subscription type; if none matches,
                // `userTariff` is null and every branch below yields a price of 0.
                val userTariff = tariffs.firstOrNull { it.subscriptionType == subscriptionType }

                // Only the ANALYSIS branch sets this; for other types the discounted amount below
                // equals the normal price.
                var discountPrice: Long? = null
                // Prices are in hundredths and only the first list entry is used; a first
                // `risksPrices` entry of 19900 gives 199.0 in the model. PLAN and TOP_UP fall to
                // the `else` branch and get 0.
                val price: Long = when (type)
                {
                    BillType.RISKS -> userTariff?.risksPrices?.firstOrNull()
                        ?.toLong()
                        ?: 0
                    BillType.DRUGS -> userTariff?.drugsPrices?.firstOrNull()
                        ?.toLong()
                        ?: 0
                    BillType.HERBAL -> userTariff?.herbalPrices?.firstOrNull()
                        ?.toLong()
                        ?: 0
                    BillType.ACUPUNCTURE -> userTariff?.acupuncturePrices?.firstOrNull()
                        ?.toLong()
                        ?: 0
                    BillType.ANALYSIS ->
                    {
                        val normalPrice: Long = userTariff?.measurementPrices?.firstOrNull()
                            ?.toLong()
                            ?: 0
                        // A discount needs both lists to be non-empty and then takes the first
                        // discount entry; 49900 normal and 39900 discount publish 499.0 and 399.0.
                        if (userTariff?.measurementPrices?.isNotEmpty() == true && userTariff.measurementDiscountPrices.isNotEmpty())
                            discountPrice = userTariff.measurementDiscountPrices
                                .get(index = 0)
                                .toLong()
                        normalPrice
                    }
                    BillType.REMOTE -> userTariff?.reportsPrices?.firstOrNull()
                        ?.toLong()
                        ?: 0
                    else -> 0
                }

                // The pair depends only on the currency: RUB gets 50 to 50 000 and every other
                // currency gets 1 to 500.
                hintValues = if (user.currency == PaymentCurrency.RUB)
                    50 to 50_000
                else
                    1 to 500

                // Arguments are positional, so their order must follow `PaymentModel`'s
                // constructor. Both amounts are divided by 100.0 to turn hundredths into whole
                // units.
                val paymentModel = PaymentModel(
                    type,
                    user.balance,
                    user.currency,
                    autoDebit = true,
                    hintValues,
                    price / 100.0,
                    (discountPrice ?: price) / 100.0,
                    listener = this,
                    promoApplied,
                    subscription
                )

                // TOP_UP and PLAN bills do not take the saved quantity.
                if (type != BillType.TOP_UP)
                    if (type != BillType.PLAN)
                        paymentModel.analysisQnt = qnt

                // For PLAN, the price lists are indexed by duration value minus one. Duration 3
                // reads index 2: with 90000 full and 75000 discounted, the discount is −150.0 and
                // the total 750.0. A missing discount entry falls back to the full price, giving a
                // discount of 0, and a missing price gives 0.
                if (type == BillType.PLAN)
                    if (subscription != null)
                    {
                        val planTariff = tariffs.firstOrNull { it.subscriptionType == this@PaymentViewModel.subscription!!.subscriptionType}
                        if (planTariff != null)
                        {
                            val priceWithoutDiscount: Long = planTariff.subscriptionPrices.getOrNull(subscription!!.subscriptionDuration.value - 1)?.toLong() ?: 0
                            val priceWithDiscount: Long = planTariff.subscriptionDiscountPrices.getOrNull(subscription!!.subscriptionDuration.value - 1)?.toLong() ?: priceWithoutDiscount

                            paymentModel.discountAmount = (priceWithDiscount - priceWithoutDiscount) / 100.0
                            paymentModel.totalAmount = priceWithDiscount / 100.0
                        }
                    }

                // A new `EventArgs` is posted on every load, replacing the model that `onClick`
                // had been editing.
                _getPaymentLiveData.value = EventArgs(paymentModel)

            },
            this::onError
        )
        // Each public method records the interactor it just started in the inherited `interactor`
        // property.
        interactor = getUserTariffsInteractor
    }

    // Buttons are told apart by their `tag` string. Nothing changes until a model has been loaded,
    // because both branches work on the current value.
    override fun onClick(view: View)
    {
        if (view.tag == "minus")
        {
            _getPaymentLiveData.value?.content?.apply {
                // Minus stops at 0, while plus below has no upper bound.
                if (analysisQnt > 0)
                    analysisQnt--

                if (this@PaymentViewModel.type == BillType.ANALYSIS)
                    Metrics.send(app, SubscriptionAnalysisEvent.MINUS)
                else if (this@PaymentViewModel.type == BillType.RISKS)
                    Metrics.send(app, SubscriptionRisksEvent.MINUS)
            }
        }

        if (view.tag == "plus")
        {
            _getPaymentLiveData.value?.content?.apply {
                analysisQnt++

                if (this@PaymentViewModel.type == BillType.ANALYSIS)
                    Metrics.send(app, SubscriptionAnalysisEvent.PLUS)
                else if (this@PaymentViewModel.type == BillType.RISKS)
                    Metrics.send(app, SubscriptionRisksEvent.PLUS)
            }
        }

        // The model was changed in place, so the same value is assigned again to notify observers.
        _getPaymentLiveData.value = _getPaymentLiveData.value
    }

    // Builds the amount in hundredths plus the action and quantity fields for the bill type. No
    // request is made when the amount is not positive, and nothing is reported in that case.
    fun postPayment(paymentGateway: PaymentGateway)
    {
        val paymentSum = _getPaymentLiveData.value?.content

        var price = 0L
        var actionType = ActionType.NOTHING
        var qnt: Int? = null
        var dicsountQnt: Short? = null
        var paymentMethod: PaymentMethod? = null

        when (type)
        {
            BillType.TOP_UP ->
            {
                // TOP_UP reads the typed text as whole units: "250" becomes 25000. Text that is
                // not a whole number gives 0, so no payment is sent.
                price = (paymentSum?.textAmount?.toLongOrNull() ?: 0) * 100
            }
            BillType.RISKS ->
            {
                // The total is converted back to hundredths, rounded to the nearest one.
                price = Math.round((paymentSum?.totalAmount ?: 0.0) * 100)
                actionType = ActionType.BUY_RISKS
                qnt = paymentSum?.analysisQnt ?: 0
            }
            BillType.DRUGS ->
            {
                // 199.99 × 100 is about 19998.999 in floating point, and rounding restores 19999.
                price = Math.round((paymentSum?.totalAmount ?: 0.0) * 100)
                actionType = ActionType.BUY_DRUGS
                qnt = paymentSum?.analysisQnt ?: 0
            }
            BillType.HERBAL ->
            {
                price = Math.round((paymentSum?.totalAmount ?: 0.0) * 100)
                actionType = ActionType.BUY_HERBAL
                qnt = paymentSum?.analysisQnt ?: 0
            }
            BillType.ACUPUNCTURE ->
            {
                price = Math.round((paymentSum?.totalAmount ?: 0.0) * 100)
                actionType = ActionType.BUY_ACUPUNCTURE
                qnt = paymentSum?.analysisQnt ?: 0
            }
            BillType.ANALYSIS ->
            {
                price = Math.round((paymentSum?.totalAmount ?: 0.0) * 100)
                actionType = ActionType.BUY_ANALYSIS
                qnt = paymentSum?.analysisQnt ?: 0
            }
            BillType.REMOTE ->
            {
                price = Math.round((paymentSum?.totalAmount ?: 0.0) * 100)
                actionType = ActionType.BUY_REMOTE
                qnt = paymentSum?.analysisQnt ?: 0
            }
            BillType.PLAN ->
            {
                // Without a loaded model or a subscription, PLAN keeps `ActionType.NOTHING` and a
                // null volume, though a positive total is still sent.
                price = Math.round((paymentSum?.totalAmount ?: 0.0) * 100)
                val planSubscription = subscription
                if (paymentSum != null && planSubscription != null)
                {
                    actionType = when (planSubscription.subscriptionType)
                    {
                        SubscriptionType.PRO_1 -> ActionType.BUY_PLAN_PRO_1
                        SubscriptionType.PRO_2 -> ActionType.BUY_PLAN_PRO_2
                        SubscriptionType.PREMIUM -> ActionType.BUY_PLAN_PREMOUM
                        else -> ActionType.BUY_PLAN_STANDARD
                    }
                    // For plans the volume is the subscription duration, not a count of items.
                    qnt = planSubscription.subscriptionDuration.value.toInt()

                    // `prolongBy` equals the duration when auto-debit is on and 0 when it is off.
                    dicsountQnt = if (paymentSum.autoDebit) planSubscription.subscriptionDuration.value else 0
                }
            }
            else -> {}
        }

        if (price > 0)
        {
            when (paymentGateway)
            {
                // Only SBP and SBERPAY set a method; any other gateway sends a null method.
                PaymentGateway.SBP -> paymentMethod = PaymentMethod.SBP
                PaymentGateway.SBERPAY -> paymentMethod = PaymentMethod.SBERPAY
                else -> {}
            }

            postPaymentInteractor(
                params = PostPaymentInteractor.Params(
                    PaymentSum(
                        amount = price,
                        actionType = actionType,
                        volume = qnt,
                        prolongBy = dicsountQnt,
                        method = paymentMethod
                    )
                ),
                onSubscribe = this::onSubscribe,
                onFinally = this::onFinally,
                onSuccess = { _createPaymentLiveData.value = EventArgs(it) },
                onError = this::onError
            )
            interactor = postPaymentInteractor
        }
    }

    fun postPurchaseMeasurements()
    {
        // Does nothing until a model is loaded; the volume comes from the model's current
        // quantity.
        val paymentSum = _getPaymentLiveData.value?.content

        if (paymentSum != null)
        {
            val params = when(type)
            {
                // Each bill type maps to the matching `PurchaseType`. ANALYSIS and any other type
                // fall to the last branch, which sets only the volume.
                BillType.RISKS -> PostPurchaseMeasurementsInteractor.Params(
                    PurchaseExtra(
                        volume = paymentSum.analysisQnt,
                        type = PurchaseType.RISKS
                    )
                )
                BillType.DRUGS -> PostPurchaseMeasurementsInteractor.Params(
                    PurchaseExtra(
                        volume = paymentSum.analysisQnt,
                        type = PurchaseType.DRUGS
                    )
                )
                BillType.HERBAL -> PostPurchaseMeasurementsInteractor.Params(
                    PurchaseExtra(
                        volume = paymentSum.analysisQnt,
                        type = PurchaseType.HERBAL
                    )
                )
                BillType.ACUPUNCTURE -> PostPurchaseMeasurementsInteractor.Params(
                    PurchaseExtra(
                        volume = paymentSum.analysisQnt,
                        type = PurchaseType.ACUPUNCTURE
                    )
                )
                BillType.REMOTE -> PostPurchaseMeasurementsInteractor.Params(
                    PurchaseExtra(
                        volume = paymentSum.analysisQnt,
                        type = PurchaseType.REMOTE
                    )
                )
                else -> PostPurchaseMeasurementsInteractor.Params(
                    PurchaseExtra(
                        volume = paymentSum.analysisQnt
                    )
                )
            }

            postPurchaseMeasurementsInteractor(
                params = params,
                onSubscribe = this::onSubscribe,
                onFinally = this::onFinally,
                onSuccess = {

                    if (type == BillType.ANALYSIS)
                        Metrics.send(app, SubscriptionAnalysisEvent.SUCCESS)
                    else if (type == BillType.RISKS)
                        Metrics.send(app, SubscriptionRisksEvent.SUCCESS)

                    _updateUserLiveData.value = EventArgs(Unit)
                },
                onError = this::onError
            )
            interactor = postPurchaseMeasurementsInteractor
        }
    }

    fun putPaymentToken(googlePaymentToken: String)
    {
        // The id comes from the latest payment created by `postPayment`; before one exists the
        // token is dropped and no request is made.
        val paymentId = _createPaymentLiveData.value
            ?.content
            ?.second
            ?.id

        if (paymentId != null)
        {
            putGoogleTokenInteractor(
                params = PutGoogleTokenInteractor.Params(googlePaymentToken, paymentId),
                onSubscribe = this::onSubscribe,
                onFinally = this::onFinally,
                onSuccess = { Timber.d(it.toString()) },
                onError = this::onError
            )
            interactor = putGoogleTokenInteractor
        }
    }

    fun resumeSubscription()
    {
        // Null when no model is loaded, and that case is treated like auto-debit off.
        val autoDebit = _getPaymentLiveData.value?.content?.autoDebit
        val resumeSubData = subscription
        if (resumeSubData != null)
        {
            resumeSubscriptionInteractor(
                ResumeSubscriptionInteractor.Params(
                    ResumeSubscription(
                        subscriptionDuration = resumeSubData.subscriptionDuration,
                        subscriptionType = resumeSubData.subscriptionType,
                        prolongBy = if (autoDebit == true) resumeSubData.subscriptionDuration.value else 0
                    )
                ),
                onSubscribe = this::onSubscribe,
                onFinally = this::onFinally,
                onSuccess = {
                    Metrics.send(app.applicationContext, SubscriptionPlanEvent.SUCCESS)
                    _updateUserLiveData.value = EventArgs(Unit)
                },
                onError = this::onError
            )
            interactor = resumeSubscriptionInteractor
        }
    }

    /**
     * Applies a promocode to this bill. A free code settles it, and the screen closes as after a
     * purchase; a discount code reprices it, keeping the chosen quantity.
     */
    fun applyPromoCode(code: String)
    {
        // Success handling depends only on the returned promocode type, not on the bill type.
        postPromocodeInteractor(
            params = PostPromocodeInteractor.Params(AppliedPromocode(code = code)),
            onSubscribe = this::onSubscribe,
            onFinally = this::onFinally,
            onSuccess = { promocode ->
                when (promocode.promocodeType)
                {
                    // These four types settle the bill at once, so the update signal is emitted
                    // with no reload.
                    PromocodeType.PLAN_FREE_PREMIUM,
                    PromocodeType.PLAN_FREE_STANDARD,
                    PromocodeType.ANALYSIS_FREE_PREMIUM,
                    PromocodeType.ANALYSIS_FREE_STANDARD -> _updateUserLiveData.value = EventArgs(Unit)
                    else ->
                    {
                        // The flag must be set before `getUserTariffs`, because the reload copies
                        // it into the new model.
                        promoApplied = true
                        // The reload builds a fresh model whose quantity comes from `qnt`, so the
                        // count shown now is saved first; with no model loaded, the old `qnt`
                        // stays.
                        _getPaymentLiveData.value?.content?.let { qnt = it.analysisQnt }
                        getUserTariffs()
                    }
                }
            },
            onError = this::onError
        )
        interactor = postPromocodeInteractor
    }
}
