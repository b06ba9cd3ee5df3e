/*
 * Runs the payment screen for one BillType: it reads the bill type and an optional subscription,
 * hands them to PaymentViewModel, and renders each loaded PaymentModel into the data-bound layout.
 * The pay buttons either open SelectPaymentFragment for RUB or post a card payment directly, and
 * the PaymentView callbacks from child fragments also ask the view model to create a payment. When
 * a created payment arrives, onPaymentCreated routes it to Google Pay, a card fragment, a web page
 * or a bank app, and Google Pay returns its token through onActivityResult. Success ends in a
 * dialog or a RESULT_OK finish, and hasActiveDialog keeps the success and no-app dialogs from
 * stacking.
 */
package com.allalor.project.presentation.activities.payment.views

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.telephony.TelephonyManager
import android.util.Base64
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.gms.wallet.Wallet
import com.google.android.gms.wallet.WalletConstants
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.allalor.project.core.support.extensions.error
import com.allalor.project.core.support.extensions.progress
import com.allalor.project.core.support.extensions.success
import com.allalor.project.core.metrics.Metrics
import com.allalor.project.core.metrics.entities.subscription.SubscriptionAccountEvent
import com.allalor.project.core.metrics.entities.subscription.SubscriptionAnalysisEvent
import com.allalor.project.core.metrics.entities.subscription.SubscriptionPaymentEvent
import com.allalor.project.core.metrics.entities.subscription.SubscriptionPlanEvent
import com.allalor.project.core.metrics.entities.subscription.SubscriptionRisksEvent
import com.allalor.project.core.support.extensions.showToast
import com.allalor.project.core.support.helpers.GooglePaymentHelper
import com.allalor.project.core.system.EventArgs
import com.allalor.project.databinding.ActivityPaymentBinding
import com.allalor.project.domain.entities.ExtraKey
import com.allalor.project.domain.entities.enums.BillType
import com.allalor.project.domain.entities.enums.PaymentCurrency
import com.allalor.project.domain.entities.remotes.user.ResumeSubscription
import com.allalor.project.domain.exceptions.Failure
import com.allalor.project.domain.exceptions.FailureException
import com.allalor.project.domain.entities.enums.Gateway
import com.allalor.project.domain.entities.remotes.user.MerchantCredentials
import com.allalor.project.domain.entities.remotes.user.Payment
import com.allalor.project.presentation.activities.base.DaggerInternetActivity
import com.allalor.project.presentation.activities.payment.entities.PaymentGateway
import com.allalor.project.presentation.activities.payment.models.PaymentModel
import com.allalor.project.presentation.activities.payment.viewmodels.PaymentViewModel
import com.allalor.project.presentation.fragments.selectbank.views.SelectBankFragment
import com.allalor.project.presentation.fragments.sbppayment.view.SbpWebPaymentFragment
import com.allalor.project.presentation.ui.fragments.SelectPaymentFragment
import com.allalor.project.presentation.ui.fragments.StripePaymentFragment
import com.allalor.project.presentation.ui.fragments.dialogs.AppDialogFragment
import com.allalor.project.presentation.ui.views.AsyncOperationView
import com.allalor.project.validatedtextview.extensions.validateInput
import com.allalor.project.validatedtextview.functions.AmountValidationFunction
import com.allalor.project.core.support.extensions.changeAppearance
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import ru.nlpproject.omnio.R
import timber.log.Timber
import java.util.ArrayList
import java.util.Locale
import javax.inject.Inject

/**
 * Экран оплаты.
 */
class PaymentActivity : DaggerInternetActivity(),
    AsyncOperationView,
    AppDialogFragment.OnDialogButtonClickListener,
    PaymentView {


    /**
     * Both are set in onCreate, and every callback and click handler below assumes onCreate has
     * already run.
     */
    private lateinit var binding: ActivityPaymentBinding
    private lateinit var viewModel: PaymentViewModel

    /**
     * Picks the title, the back-press metric, the success dialog and the account action; the
     * default is replaced in onCreate from saved state or the intent.
     */
    private var billType: BillType = BillType.TOP_UP
    /**
     * Handed to the view model only for BillType.PLAN, and saved with billType so it survives
     * recreation.
     */
    private var resumeSubscription: ResumeSubscription? = null

    /**
     * Passed to AutoResolveHelper.resolveTask, and onActivityResult uses it to tell the Google Pay
     * result apart from any other result.
     */
    private val GOOGLE_REQUEST_CODE = 986976

    /**
     * Replaced by each bound PaymentModel. RUB sends the pay buttons and the dialog's positive
     * button to SelectPaymentFragment, while any other currency posts a card payment directly; its
     * uppercased value is the Google Pay currencyCode.
     */
    private var paymentCurrency: PaymentCurrency = PaymentCurrency.RUB

    // Google Pay is only used by builds whose flavor name contains "o2"
    private var useGooglePayment = "sampleapp".contains("o2")

    /**
     * Отображается ли на экране какое-белибо диалоговое окно
     */
    private var hasActiveDialog = false

    /**
     * onCreate uses this factory to build PaymentViewModel, so it must be injected before that
     * point.
     */
    @Inject
    lateinit var vmFactory: ViewModelProvider.Factory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state takes priority over the intent, so a recreated screen keeps its bill type.
        // BILL_TYPE must be present or the non-null cast throws, while a missing subscription just
        // stays null through the safe cast.
        savedInstanceState?.let {
            billType = it.getSerializable(ExtraKey.BILL_TYPE.name) as BillType
            resumeSubscription = it.getSerializable(ExtraKey.SUBSCRIPTION.name) as? ResumeSubscription
        }

        // On first launch the same two values come from the intent extras.
        if (savedInstanceState == null) {
            intent?.run {
                billType = getSerializableExtra(ExtraKey.BILL_TYPE.name) as BillType
                resumeSubscription = getSerializableExtra(ExtraKey.SUBSCRIPTION.name) as? ResumeSubscription
            }
        }

        binding = DataBindingUtil.setContentView(
            this, R.layout.activity_payment)

        // Observers are attached before type and subscription are set, and getUserTariffs at the
        // end of onCreate is the first request, so its progress, error and results all reach this
        // activity.
        viewModel = ViewModelProvider(this, vmFactory).get(PaymentViewModel::class.java)
            .apply {
                this@PaymentActivity.progress(progressLiveData, ::onAsyncOperationProgress)
                this@PaymentActivity.error(errorLiveData, ::onAsyncOperationError)
                this@PaymentActivity.success(getPaymentLiveData, ::onBindPayment)
                this@PaymentActivity.success(createPaymentLiveData, ::onPaymentCreated)
                this@PaymentActivity.success(updateUserLiveData, ::onUserUpdated)
            }.also {
                // The bill type is always set, but the subscription is set only for PLAN, so other
                // bill types leave the view model's subscription untouched.
                it.type = billType
                if (billType == BillType.PLAN) {
                    it.subscription = resumeSubscription
                }
            }

        // This is a when expression over BillType, so a new enum constant stops compilation until
        // it gets a title here.
        val titleRes = when (billType) {
            BillType.ANALYSIS -> R.string.subscriptions_analysis
            BillType.RISKS -> R.string.subscriptions_risks
            BillType.PLAN -> R.string.subscriptions_switch_plan
            BillType.TOP_UP -> R.string.subscriptions_credit_2
            BillType.ACUPUNCTURE -> R.string.recommendation_type_acupuncture_title
            BillType.DRUGS -> R.string.recommendation_type_china_title
            BillType.REMOTE -> R.string.recommendation_type_remote_title
            BillType.HERBAL -> R.string.recommendation_type_herbal_title
        }

        setSupportActionBar(findViewById(R.id.toolbar))
        findViewById<TextView>(R.id.toolbar_title).text = getString(titleRes)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            // The default title is blanked because the text goes into toolbar_title instead.
            title = ""
        }

        // btnReplenish and btnGooglePay receive opposite flags from useGooglePayment.
        binding.btnReplenish.run {
            changeAppearance(!useGooglePayment)
            setOnClickListener {
                // An amount outside the bounds of the field's hint shows its error and sends nothing
                if (!validateInput(binding.container)) return@setOnClickListener
                // Unlike btnPay, this path checks the amount first. Both buttons open
                // SelectPaymentFragment for RUB, with their two flags swapped, and otherwise post
                // a card payment.
                if (paymentCurrency == PaymentCurrency.RUB) {
                    replace(R.id.fragment_container, SelectPaymentFragment.createInstance( false, true), "SelectPaymentFragment")
                } else {
                    viewModel.postPayment(PaymentGateway.CARD)
                }
            }
        }
        binding.btnPay.setOnClickListener {
            if (paymentCurrency == PaymentCurrency.RUB) {
                replace(R.id.fragment_container, SelectPaymentFragment.createInstance( true, false), "SelectPaymentFragment")
            } else {
                viewModel.postPayment(PaymentGateway.CARD)
            }
        }
        binding.btnGooglePay.run {
            changeAppearance(useGooglePayment)
            setOnClickListener {
                // This posts a CARD payment; the Google Pay sheet opens later in onPaymentCreated,
                // because useGooglePayment is checked there before the gateway.
                viewModel.postPayment(PaymentGateway.CARD)
            }
        }
        binding.btnApply.setOnClickListener {
            viewModel.applyPromoCode(binding.etPromoCode.text.toString())
        }
        binding.switchAuto.setOnClickListener {
            // Writes the switch state straight into the currently loaded PaymentModel; if nothing
            // has been bound yet, the click changes no model.
            viewModel.getPaymentLiveData.value?.content?.autoDebit = binding.switchAuto.isChecked
        }

        // Each sbp_apps entry is split at colons into a key, later treated as a package name in
        // onSelectSbp, and a value, later used as a URL scheme in onPaymentCreated; for example
        // a:b gives bankApps["a"] = "b". An entry with no colon or with two colons does not split
        // into exactly two parts and is skipped.
        bankApps.clear()
        resources.getStringArray(R.array.sbp_apps).forEach {
            val sbpApp = it.split(":")
            if (sbpApp.size == 2) {
                bankApps[sbpApp[0]] = sbpApp[1]
            }
        }

        viewModel.getUserTariffs()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Timber.d("onActivityResult: $data")
        if (requestCode == GOOGLE_REQUEST_CODE) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    // Without data no token can be read, and the screen stays open.
                    data ?: return
                    val paymentData = PaymentData.getFromIntent(data)
                    Timber.d("paymentData: ${if (paymentData == null) "null" else "received"}")
                    // The token is read from paymentMethodData.tokenizationData.token in the
                    // returned JSON and encoded with Base64.DEFAULT, which ends its output with a
                    // line break, hence the trim before putPaymentToken.
                    paymentData?.let {
                        val token = JSONObject(it.toJson())
                            .getJSONObject("paymentMethodData")
                            .getJSONObject("tokenizationData")
                            .getString("token")
                        viewModel.putPaymentToken(
                            Base64.encodeToString(token.toByteArray(), Base64.DEFAULT).trim()
                        )
                    }
                    // Any RESULT_OK from the Google Pay sheet closes the screen, whether or not a
                    // token was sent.
                    finish()
                }
                // On error only the status is logged and the screen stays open; a cancelled sheet
                // matches neither branch.
                AutoResolveHelper.RESULT_ERROR -> {
                    data ?: return
                    Timber.d("GOOGLE PAY Load payment data has failed with status: ${AutoResolveHelper.getStatusFromIntent(data)}")
                }
            }
        } else if (resultCode == Activity.RESULT_OK) {
            // For any other request with RESULT_OK, an ACTIVATED flag closes the screen with
            // RESULT_OK. Otherwise the promo is marked applied, the loaded analysisQnt is copied
            // to qnt, and the tariffs are reloaded.
            if (data?.getBooleanExtra(ExtraKey.ACTIVATED.name, false) == true) {
                setResult(Activity.RESULT_OK)
                finish()
            } else {
                viewModel.promoApplied = true
                viewModel.getPaymentLiveData.value?.content?.let {
                    viewModel.qnt = it.analysisQnt
                }
                viewModel.getUserTariffs()
            }
        }
    }

    /**
     * Stores the same two keys that onCreate reads back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putSerializable(ExtraKey.BILL_TYPE.name, billType)
        outState.putSerializable(ExtraKey.SUBSCRIPTION.name, resumeSubscription)
        super.onSaveInstanceState(outState)
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed();
        return true;
    }

    /**
     * Metrics are skipped while StripePaymentFragment or the fragment tagged for the TINKOFF
     * gateway fills fragment_container. SelectPaymentFragment sends the payment back event, and
     * any other content, including an empty container, sends an event chosen by billType.
     * super.onBackPressed runs in every case.
     */
    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(R.id.fragment_container)
        if (fragment !is StripePaymentFragment && fragment?.tag != "TinkoffPaymentFragment") {
            when (fragment) {
                is SelectPaymentFragment -> {
                    Metrics.send(baseContext, SubscriptionPaymentEvent.BACK)
                }
                else -> {
                    when (billType) {
                        BillType.ANALYSIS -> {
                            Metrics.send(baseContext, SubscriptionAnalysisEvent.BACK)
                        }
                        BillType.RISKS -> {
                            Metrics.send(baseContext, SubscriptionRisksEvent.BACK)
                        }
                        BillType.PLAN -> {
                            Metrics.send(baseContext, SubscriptionPlanEvent.PAY_BACK)
                        }
                        else -> {
                            // do nothing
                        }
                    }
                }
            }
        }
        super.onBackPressed()
    }

    /**
     * This retry hook repeats the interactor's latest request and does nothing when interactor is
     * null.
     */
    override fun invokeLatestRequest() {
        viewModel.interactor?.invokeLatestRequest()
    }

    override fun onAsyncOperationProgress(args: EventArgs<Boolean>) {
        Timber.d("Show progress: ${args.content}")
        binding.pbLayout.changeAppearance(args.content)
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.dispose()
    }

    /**
     * The positive button repeats the btnReplenish branch without the amount check; any other
     * button only records CARD_NO.
     */
    override fun onDialogButtonClick(dialog: DialogInterface, which: Int, position: Int) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            if (paymentCurrency == PaymentCurrency.RUB) {
                replace(R.id.fragment_container, SelectPaymentFragment.createInstance( false, true), "SelectPaymentFragment")
            } else {
                viewModel.postPayment(PaymentGateway.CARD)
            }
        } else {
            Metrics.send(baseContext, SubscriptionPaymentEvent.CARD_NO)
        }
    }

    /**
     * Receives the isReadyToPay answer, and a false answer only shows a non-cancelable notice
     * whose single button dismisses it.
     */
    private fun isAvailableGooglePay(available: Boolean) {
        if (!available) {
            MaterialAlertDialogBuilder(this)
                .setCancelable(false)
                .setTitle(R.string.google_pay_not_supported)
                .setPositiveButton(R.string.next) { dialog, _ ->
                    dialog.dismiss()
                }
                .create()
                .show()
        }
    }

    /**
     * A ServerError with code 500 or 502 replaces R.id.container with the server error screen, and
     * other codes, such as 404, toast details?.message. Connection and IO failures show the
     * connection error screen, other Failure types are ignored, and any other Throwable toasts its
     * message.
     */
    private fun onAsyncOperationError(args: EventArgs<Throwable>) {
        when (val exception = args.content) {
            is FailureException -> when (val error = exception.failure) {
                is Failure.ServerError -> when (error.code) {
                    500, 502 -> replaceServerErrorFragment(R.id.container)
                    else -> showToast(error.details?.message)
                }
                is Failure.ConnectionError,
                is Failure.IoError -> replaceConnectionErrorFragment(R.id.container)
                else -> {
                    // do nothing
                }
            }
            else -> showToast(exception.message)
        }
    }

    /**
     * Remembers the currency for button routing, then installs an AmountValidationFunction built
     * from the model's hint pair, so hint must be non-null here. executePendingBindings applies
     * the new model immediately, and invalidateAll refreshes every bound expression.
     */
    private fun onBindPayment(args: EventArgs<PaymentModel>) {
        val model = args.content
        paymentCurrency = model.currency
        val hint = model.hint!!
        binding.etPaymentAmount.validationFunction =
            AmountValidationFunction().apply {
                params = AmountValidationFunction.Params(hint.first, hint.second)
            }
        binding.payment = args.content
        binding.executePendingBindings()
        binding.invalidateAll()
    }

    /**
     * useGooglePayment is checked before the gateway, so while it holds, every payment goes
     * through Google Pay. Otherwise STRIPE, TINKOFF and SBP each get their own screen, and any
     * other gateway leaves the screen as it is.
     */
    private fun onPaymentCreated(args: EventArgs<Pair<MerchantCredentials, Payment>>) {
        val gateway = args.content

        Timber.d("""
            Merchant data: ${gateway.first}
            Payment data: ${gateway.second}
        """.trimIndent())

        if (useGooglePayment) {
            // The country comes from the SIM's ISO code and the currency from paymentCurrency, and
            // both are uppercased for the request.
            val telephonyManager = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            val countryCode = telephonyManager.simCountryIso!!.uppercase(Locale.US)
            val currencyCode = paymentCurrency.value.uppercase(Locale.ROOT)
            // the amount comes in minor units
            val price = (gateway.second.amount / 100).toString()
            val bank = gateway.first.gateway
            val merchantId = gateway.first.gatewayMerchantId

            // Google Pay payment data request built on the shared base request
            val paymentDataRequestJson: JSONObject? = try {
                // Adds the card method for this gateway and merchant id, FINAL transaction info,
                // merchant info, and a required shipping address limited to COUNTRY_CODES; a
                // JSONException yields null.
                GooglePaymentHelper.baseRequest.apply {
                    put("allowedPaymentMethods",
                        JSONArray().put(GooglePaymentHelper.cardPaymentMethod(bank, merchantId)))
                    put("transactionInfo", JSONObject().apply {
                        put("totalPrice", price)
                        put("totalPriceStatus", "FINAL")
                        put("countryCode", countryCode)
                        put("currencyCode", currencyCode)
                    })
                    put("merchantInfo", GooglePaymentHelper.merchantInfo)
                    put("shippingAddressParameters", JSONObject().apply {
                        put("phoneNumberRequired", false)
                        put("allowedCountryCodes", JSONArray(GooglePaymentHelper.COUNTRY_CODES))
                    })
                    put("shippingAddressRequired", true)
                }
            } catch (e: JSONException) {
                null
            }
            val paymentDataRequest = PaymentDataRequest.fromJson(paymentDataRequestJson.toString())
            val walletOptions = Wallet.WalletOptions.Builder()
                .setEnvironment(WalletConstants.ENVIRONMENT_PRODUCTION)
                .setTheme(WalletConstants.THEME_LIGHT)
                .build()
            val paymentsClient = Wallet.getPaymentsClient(this, walletOptions)

            // Check that Google Pay can be used on this device
            val isReadyToPayJson: JSONObject? = try {
                // isReadyToPay uses only the base card method, and its answer arrives
                // asynchronously in isAvailableGooglePay.
                GooglePaymentHelper.baseRequest.apply {
                    put("allowedPaymentMethods",
                        JSONArray().put(GooglePaymentHelper.baseCardPaymentMethod()))
                }
            } catch (e: JSONException) {
                null
            }
            if (isReadyToPayJson != null) {
                IsReadyToPayRequest.fromJson(isReadyToPayJson.toString())?.let { readyToPayRequest ->
                    paymentsClient.isReadyToPay(readyToPayRequest).addOnCompleteListener { completedTask ->
                        isAvailableGooglePay(completedTask.isSuccessful && completedTask.result == true)
                    }
                }
            }

            // resolveTask shows the Google Pay sheet and delivers its outcome to onActivityResult
            // under GOOGLE_REQUEST_CODE.
            val task = paymentsClient.loadPaymentData(paymentDataRequest)
            Timber.d("PaymentData: $task")
            AutoResolveHelper.resolveTask(task, this, GOOGLE_REQUEST_CODE)
        } else if (gateway.second.gateway == Gateway.STRIPE) {
            val payment = gateway.second
            // The whole Payment goes to the fragment as a serializable argument; if a fragment
            // with this tag already exists, replace reuses it, and this new instance and its
            // arguments are not used.
            val fragment = StripePaymentFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ExtraKey.PAYMENT.name, payment)
                }
            }
            replace(R.id.fragment_container, fragment, "StripePaymentFragment")
        } else if (gateway.second.gateway == Gateway.TINKOFF) {
            // A blank url leaves the screen unchanged; otherwise the page opens under the tag that
            // onBackPressed checks.
            if (gateway.second.url.isNotBlank()) {
                val url = gateway.second.url
                val fragment = SbpWebPaymentFragment().apply {
                    arguments = Bundle().apply {
                        putString(ExtraKey.URL.name, url)
                    }
                }
                replace(R.id.fragment_container, fragment, "TinkoffPaymentFragment")
            }
        } else if (gateway.second.gateway == Gateway.SBP) {
            gateway.second.qrUrl?.let {
                Timber.d("Open QR url: $it")
                bankSbpPackageName?.run {
                    val deepLink = bankApps[this]
                    startBankApp(deepLink?.run { it.replace("https://", "${this}://") } ?: it)
                } ?: run {
                    val fragment = SbpWebPaymentFragment().apply {
                        arguments = Bundle().apply {
                            putString(ExtraKey.URL.name, it)
                        }
                    }
                    replace(R.id.fragment_container, fragment, "SbpWebPaymentFragment")
                }
            }
        }
    }

    /**
     * Closes with RESULT_OK once the view model reports the user as updated.
     */
    private fun onUserUpdated(args: EventArgs<Unit>) {
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * TOP_UP finishes at once with RESULT_OK, and every other type shows the success dialog with
     * its own code. Only ANALYSIS, RISKS and PLAN also send CARD_SUCCESS.
     */
    override fun onPaymentSuccess() {
        when (billType) {
            BillType.ANALYSIS -> {
                Metrics.send(baseContext, SubscriptionPaymentEvent.CARD_SUCCESS)
                createProcessSuccessDialog(0)
            }
            BillType.RISKS -> {
                Metrics.send(baseContext, SubscriptionPaymentEvent.CARD_SUCCESS)
                createProcessSuccessDialog(2)
            }
            BillType.PLAN -> {
                Metrics.send(baseContext, SubscriptionPaymentEvent.CARD_SUCCESS)
                createProcessSuccessDialog(1)
            }
            BillType.TOP_UP -> {
                Metrics.send(baseContext, SubscriptionAccountEvent.SUCCESS)
                setResult(Activity.RESULT_OK)
                finish()
            }
            BillType.ACUPUNCTURE -> {
                createProcessSuccessDialog(3)
            }
            BillType.DRUGS -> {
                createProcessSuccessDialog(4)
            }
            BillType.REMOTE -> {
                createProcessSuccessDialog(5)
            }
            BillType.HERBAL -> {
                createProcessSuccessDialog(6)
            }
        }
    }

    /**
     * startBankApp opens the URL and closes the screen if an app accepts it.
     */
    override fun onGetSbpUrl(url: String) {
        startBankApp(url)
    }

    override fun onSelectCard() {
        viewModel.postPayment(PaymentGateway.CARD)
    }

    /**
     * Stores the package chosen in SelectBankFragment so the SBP branch of onPaymentCreated can
     * build the deep link; null means no bank app was chosen.
     */
    override fun onSelectBank(bankSbpPackageName: String?) {
        viewModel.postPayment(PaymentGateway.SBP)
        this.bankSbpPackageName = bankSbpPackageName
    }

    /**
     * Keeps only the bankApps keys installed on the device, where getApplicationInfo throws for an
     * absent package. With none installed, the SBP payment is posted without a package and ends on
     * the web QR page. Otherwise SelectBankFragment lists the apps, reusing an existing instance
     * by its class-name tag and adding to the back stack only when the instance is new.
     */
    override fun onSelectSbp() {
        val sbpApps = ArrayList<String>()
        bankApps.keys.forEach {
            try {
                packageManager.getApplicationInfo(it, 0)
                sbpApps.add(it)
            } catch (e: Exception) {
                Timber.d("Not found pkg: $it")
            }
        }
        if (sbpApps.size == 0) {
            bankSbpPackageName = null
            viewModel.postPayment(PaymentGateway.SBP)
            return
        }
        val fragment = SelectBankFragment().apply {
            arguments = Bundle().apply {
                putStringArrayList("APPS_LIST", sbpApps)
            }
        }
        val tag = fragment.javaClass.simpleName
        val manager = supportFragmentManager
        val currentFragment = manager.findFragmentByTag(tag)
        val transaction = manager.beginTransaction()
        if (currentFragment != null) {
            transaction.replace(R.id.fragment_container, currentFragment, tag)
        } else {
            transaction.replace(R.id.fragment_container, fragment, tag)
            transaction.addToBackStack(tag)
        }
        transaction.commit()
        manager.executePendingTransactions()
    }

    /**
     * ACCOUNT_SUCCESS is sent first in every case; then PLAN resumes the subscription, TOP_UP does
     * nothing, and every other type calls postPurchaseMeasurements.
     */
    override fun onSelectAccount() {
        Metrics.send(baseContext, SubscriptionPaymentEvent.ACCOUNT_SUCCESS)
        when (billType) {
            BillType.PLAN -> {
                viewModel.resumeSubscription()
            }
            BillType.TOP_UP -> {
                // do nothing
            }
            else -> {
                viewModel.postPurchaseMeasurements()
            }
        }
    }

    /**
     * hasActiveDialog blocks a second dialog while one is open and is cleared on dismiss, and the
     * only button sets RESULT_OK and finishes. Codes come from onPaymentSuccess, codes 3, 4 and 6
     * share the recommendations text, and an unknown code falls back to the plan text.
     */
    private fun createProcessSuccessDialog(type: Int) {
        if (!hasActiveDialog) {
            hasActiveDialog = true
            val messageRes = when(type) {
                // BillType.ANALYSIS
                0 -> R.string.dialog_payment_success_analysis
                // BillType.PLAN
                1 -> R.string.dialog_payment_success_plan
                // BillType.RISKS
                2 -> R.string.dialog_payment_success_risks
                3, // BillType.ACUPUNCTURE
                4, // BillType.DRUGS
                6 -> R.string.dialog_payment_success_recommendations // BillType.HERBAL
                // BillType.REMOTE
                5 -> R.string.dialog_payment_success_remote
                else -> R.string.dialog_payment_success_plan
            }
            MaterialAlertDialogBuilder(this)
                .setCancelable(false)
                .setTitle(R.string.attention)
                .setMessage(messageRes)
                .setNegativeButton(R.string.ok) { dialog, _ ->
                    dialog.dismiss()
                    setResult(RESULT_OK)
                    finish()
                }
                .setOnDismissListener {
                    hasActiveDialog = false
                }
                .create()
                .show()
        }
    }

    private var bankSbpPackageName: String? = null
    /**
     * Maps package names to URL schemes and is filled from sbp_apps in onCreate.
     */
    private val bankApps: HashMap<String, String> = hashMapOf()

    /**
     * Opens the link as a browsable ACTION_VIEW. When an app takes it, the screen closes with
     * RESULT_OK; when none does, the exception is caught, one no-app dialog is shown, and the
     * screen stays open.
     */
    private fun startBankApp(deepLink: String) {
        val uriDeepLink: Uri = Uri.parse(deepLink)
        val intent = Intent(Intent.ACTION_VIEW, uriDeepLink).apply {
            addCategory(Intent.CATEGORY_BROWSABLE)
        }
        Timber.d(
            """
        Bank scheme url: ${intent.toString()}
        Scheme: ${intent.scheme}
    """.trimIndent()
        )
        try {
            startActivity(intent)
            setResult(Activity.RESULT_OK)
            finish()
        } catch (e: Exception) {
            Timber.d("No App for scheme ${intent.scheme}")
            if (!hasActiveDialog) {
                hasActiveDialog = true
                val builder = MaterialAlertDialogBuilder(this)
                    .setCancelable(false)
                    .setTitle(R.string.bluetooth_permission_dialog_title)
                    .setMessage(R.string.subscription_sbp_no_app)
                    .setNegativeButton(R.string.ok) { dialog, _ ->
                        dialog.dismiss()
                    }
                    .setOnDismissListener {
                        hasActiveDialog = false
                    }
                builder.create().show()
            }
        }
    }

    /**
     * Reuses a fragment already registered under tag instead of the given one and never adds to
     * the back stack. executePendingTransactions applies the change before returning, so later
     * lookups in the container see it.
     */
    private fun replace(containerId: Int, fragment: Fragment, tag: String) {
        val manager = supportFragmentManager
        val transaction = manager.beginTransaction()
        val currentFragment = manager.findFragmentByTag(tag)
        currentFragment?.let {
            transaction.replace(containerId, it, tag)
        } ?: run {
            transaction.replace(containerId, fragment, tag)
        }
        transaction.commit()
        manager.executePendingTransactions()
    }
}
