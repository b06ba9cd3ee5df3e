/*
 * Shows the user's current subscription and a list of their payments, and gives buttons that open
 * the settings, top-up, service, plan and promo-code screens. onCreate must run first: it inflates
 * the data-binding layout, applies the enlarged "resize" styling when that preference is set, and
 * connects the view model's progress, error and success streams to this activity. Each onResume
 * installs an empty adapter and calls getUserInfo, which zips the user profile with the payment
 * list into one request. The result reaches onGetSubscriptionPaymentsSuccess, which fills the
 * binding, the end-date text and the list. Every button and back action also sends a Metrics
 * event.
 */
package com.allalor.project.presentation.ui.activities

import com.allalor.project.BR
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.allalor.project.background.entities.NotificationType
import com.allalor.project.core.metrics.Metrics
import com.allalor.project.core.metrics.entities.subscription.SubscriptionAccountEvent
import com.allalor.project.core.metrics.entities.subscription.SubscriptionAutoEvent
import com.allalor.project.core.metrics.entities.subscription.SubscriptionNavigationEvent
import com.allalor.project.core.metrics.entities.subscription.SubscriptionPlanEvent
import com.allalor.project.core.metrics.entities.subscription.SubscriptionPromoEvent
import com.allalor.project.core.support.extensions.showToast
import com.allalor.project.core.system.EventArgs
import com.allalor.project.data.models.SubscriptionModelImpl
import com.allalor.project.databinding.ActivitySubscriptionPaymentsBinding
import com.allalor.project.domain.entities.ExtraKey
import com.allalor.project.domain.entities.RequestCode
import com.allalor.project.domain.entities.cache.CacheKey
import com.allalor.project.domain.entities.enums.BillType
import com.allalor.project.domain.entities.enums.PaymentCurrency
import com.allalor.project.domain.entities.enums.SubscriptionType
import com.allalor.project.domain.entities.models.PaymentItemModel
import com.allalor.project.domain.entities.models.SubscriptionModel
import com.allalor.project.domain.exceptions.Failure
import com.allalor.project.domain.exceptions.FailureException
import com.allalor.project.presentation.activities.payment.views.PaymentActivity
import com.allalor.project.presentation.activities.promocodes.views.PromocodesActivity
import com.allalor.project.presentation.activities.subscriptions.views.SelectServiceActivity
import com.allalor.project.presentation.activities.subscriptions.views.SubscriptionsActivity
import com.allalor.project.presentation.adapters.BindingAdapter
import com.allalor.project.presentation.ui.viewmodels.SubscriptionPaymentsViewModel
import com.allalor.project.presentation.ui.views.AsyncOperationView

import io.reactivex.rxkotlin.Singles

import java.io.IOException

import javax.inject.Inject

import ru.nlpproject.omnio.R

import timber.log.Timber

/**
 * Returning from any screen it starts brings it back through onResume, so the subscription and
 * payments are reloaded after each of them.
 */
class SubscriptionPaymentsActivity : DaggerInternetActivity(),
                                     AsyncOperationView,
                                     View.OnClickListener {
    /**
     * Set in onCreate; its subscriptionModel stays null until the first successful load, so
     * onClick must tolerate null.
     */
    lateinit var binding: ActivitySubscriptionPaymentsBinding

    /**
     * Injected before onCreate builds the view model with it, so it is ready at that call.
     */
    @Inject
    lateinit var factory: ViewModelProvider.Factory

    lateinit var viewModel: SubscriptionPaymentsViewModel

    /**
     * True shows the full-screen loading overlay and false hides it.
     */
    override fun onAsyncOperationProgress(args: EventArgs<Boolean>) {
        if (args.content) {
            findViewById<FrameLayout>(R.id.pb_loading_layout).visibility = View.VISIBLE
        } else {
            findViewById<FrameLayout>(R.id.pb_loading_layout).visibility = View.GONE
        }
    }

    /**
     * Connection failures show the connection error screen and server errors 500 and 502 the server
     * error screen; any other error shows its message.
     */
    private fun onAsyncOperationError(args: EventArgs<Throwable?>) {
        val error = args.content
        // Errors that are not FailureException give a null failure, so only the IOException test
        // or the message branch can match them.
        val failure = (error as? FailureException)?.failure
        when {
            error is IOException || failure is Failure.ConnectionError || failure is Failure.IoError ->
                replaceConnectionErrorFragment(R.id.container)
            failure is Failure.ServerError && (failure.code == 500 || failure.code == 502) ->
                replaceServerErrorFragment(R.id.container)
            else -> error?.message?.let { showToast(it) }
        }
    }

    /**
     * Receives the zipped pair built in getUserInfo: the subscription from the user profile and
     * the already-converted payment rows.
     */
    private fun onGetSubscriptionPaymentsSuccess(args: EventArgs<Pair<SubscriptionModel, List<PaymentItemModel>>>) {
        val (subscription, payments) = args.content
        // The layout's binding variable has the concrete SubscriptionModelImpl type, so the model
        // from the use case must be that class.
        binding.subscriptionModel = subscription as SubscriptionModelImpl
        // Applies the new model at once so the bound views show it before the texts below are set
        // by hand.
        binding.executePendingBindings()
        binding.invalidateAll()
        val spannable = SpannableStringBuilder(subscription.getEndDateString() as CharSequence)
        // Bolds the first 10 characters of the end-date string; a string shorter than 10
        // characters makes setSpan throw.
        spannable.setSpan(StyleSpan(Typeface.BOLD), 0, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val subscriptionMidStringResId =
            if (isResizeApp()) R.string.valid_until_vision
                              else R.string.valid_until
        // In resize mode the text is label, space, bold date, then the suffix string; otherwise it
        // is label, colon and space, then the bold date.
        val separator = if (isResizeApp()) " " else ": "
        var highlightedText =
            SpannableStringBuilder(getString(subscriptionMidStringResId) + separator)
        if (isResizeApp()) {
            highlightedText = highlightedText.append(spannable)
                    .append(SpannableStringBuilder(getString(R.string.valid_until_vision_scobe)))
        }else{
            highlightedText = highlightedText.append(spannable)
        }
        // Both views get the same text, because onCreate shows only one of the two current-plan
        // cards in each mode.
        binding.validTill.text = highlightedText
        binding.validTillForVision.text = highlightedText
        Timber.i("---getBankCardsSuccess----")
        (findViewById<RecyclerView>(R.id.recycler_view).adapter as Adapter).update(payments, true)
    }

    /**
     * Every branch sends its metrics event before it starts the next screen.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.btn_settings -> {
                Metrics.send(baseContext, SubscriptionAutoEvent.SHOW)
                val intent = Intent(this, PaymentSettingsActivity::class.java)
                // Passes the current auto-debit flag, or false while no subscription has loaded
                // yet.
                intent.putExtra(ExtraKey.PROLONGATION.name, binding.subscriptionModel?.autoDebit ?: false)
                startActivityForResult(intent, RequestCode.PAYMENT_SETTINGS_RESULT.code)
            }
            R.id.btn_purchase -> {
                Metrics.send(baseContext, SubscriptionAccountEvent.SHOW)
                val intent = Intent(this, PaymentActivity::class.java)
                intent.putExtra(ExtraKey.BILL_TYPE.name, BillType.TOP_UP)
                startActivityForResult(intent, RequestCode.SUBSCRIPTION_PAYMENTS_ACTIVITY_RESULT.code)
            }
            R.id.btn_buy -> {
                Metrics.send(baseContext, SubscriptionNavigationEvent.SERVICE)
                // STANDARD, PREMIUM, PRO_1 and PRO_2 open service selection. FLAG is true for any
                // of these except STANDARD, and IS_PRO only for PRO_1 and PRO_2. For example,
                // PREMIUM sends FLAG true and IS_PRO false.
                val started = binding.subscriptionModel?.type
                if (started == SubscriptionType.STANDARD || started == SubscriptionType.PREMIUM || started == SubscriptionType.PRO_1  || started == SubscriptionType.PRO_2) {
                    val intent = Intent(this, SelectServiceActivity::class.java)
                    intent.putExtra(ExtraKey.FLAG.name, started != SubscriptionType.STANDARD)
                    intent.putExtra(ExtraKey.IS_PRO.name, started == SubscriptionType.PRO_1 || started == SubscriptionType.PRO_2)
                    startActivity(intent)
                } else {
                    // Every other type, and a null type before loading, gets a non-cancelable
                    // notice instead. PRO_FREE gets its own message.
                    val messageResId =
                        if (started == SubscriptionType.PRO_FREE) R.string.subscriptions_dialog_message_4_pro
                        else R.string.subscriptions_dialog_message_4
                    MaterialAlertDialogBuilder(this@SubscriptionPaymentsActivity)
                        .setTitle(R.string.attention)
                        .setMessage(messageResId)
                        .setCancelable(false)
                        .setPositiveButton(R.string.ok, null)
                        .create()
                        .show()
                }
            }
            R.id.btn_change -> {
                Metrics.send(baseContext, SubscriptionPlanEvent.SHOW)
                startActivityForResult(Intent(this, SubscriptionsActivity::class.java), RequestCode.SUBSCRIPTION_ACTIVITY_RESULT.code)
            }
            R.id.btn_promo -> {
                Metrics.send(baseContext, SubscriptionPromoEvent.MAIN_SHOW)
                startActivity(Intent(this, PromocodesActivity::class.java))
            }
        }
    }

    /**
     * Sends the BACK event before the normal back handling.
     */
    override fun onBackPressed() {
        Metrics.send(baseContext, SubscriptionNavigationEvent.BACK)
        super.onBackPressed()
    }

    /**
     * Routes the toolbar Up arrow through onBackPressed so it also sends the BACK event.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            DataBindingUtil.setContentView(this@SubscriptionPaymentsActivity, R.layout.activity_subscription_payments)
        // In resize mode the rows are stacked vertically, the separator lines are shown, listed
        // texts and buttons get the larger size and fixed colors, and button icons are removed.
        // The large-screen plan card also replaces the small one.
        if (isResizeApp()) {
            binding.apply {
                layoutString1.orientation = LinearLayout.VERTICAL
                layoutString2.orientation = LinearLayout.VERTICAL
                lineOne.visibility = View.VISIBLE
                lineTwo.visibility = View.VISIBLE
                appCompatTextView1.setText(this@SubscriptionPaymentsActivity.getString(R.string.subscriptions_debit_date_vision))
                arrayListOf(
                    appCompatTextView,
                    appCompatTextView1,
                    appCompatTextView2
                )
                    .forEach {
                        // getDimension already returns scaled pixels, so the size is set in PX
                        // units; any other unit would scale it a second time.
                        it.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            resources.getDimension(R.dimen.sp_22)
                        )
                        it.setTextColor(ContextCompat.getColor(this@SubscriptionPaymentsActivity, R.color.black))
                    }
                arrayListOf(
                    appCompatTextView4,
                    appCompatTextView5,
                )
                    .forEach {
                        it.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            resources.getDimension(R.dimen.sp_22)
                        )
                        it.setTextColor(ContextCompat.getColor(this@SubscriptionPaymentsActivity, R.color.colorTea))
                    }
                arrayListOf(
                    btnPurchase,
                    btnBuy,
                    btnChange
                )
                    .forEach {
                        it.icon = null
                        it.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            resources.getDimension(R.dimen.sp_22)
                        )
                        it.setTextColor(ContextCompat.getColor(this@SubscriptionPaymentsActivity, R.color.black))
                    }
                btnLayout.orientation = LinearLayout.VERTICAL
                cvCurrentPlanForSmall.visibility = View.GONE
                cvCurrentPlanForVision.visibility = View.VISIBLE
                btnPromo.icon = null
                btnPromo.setBackgroundColor(ContextCompat.getColor(this@SubscriptionPaymentsActivity, R.color.colorMiddleGrey))
                btnPromo.setTextColor(ContextCompat.getColor(this@SubscriptionPaymentsActivity, R.color.white))
                btnPromo.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this@SubscriptionPaymentsActivity, R.drawable.ic_chevron_right_vision), null)
            }
        }
        // The custom toolbar TextView shows the title, and the action bar's own title is set to
        // empty so it does not also appear.
        with(findViewById<Toolbar>(R.id.toolbar)) toolbar@{
            with(this@SubscriptionPaymentsActivity.findViewById<TextView>(R.id.toolbar_title)) title@{
                setSupportActionBar(this@toolbar)
                this@title.text = getString(R.string.subscription)
                supportActionBar?.let {
                    it.apply {
                        setDisplayHomeAsUpEnabled(true)
                        setDisplayShowHomeEnabled(true)
                        title = ""
                    }
                }
            }
        }
        // observe wires progress and errors, and observer.observe wires the success pair. Both
        // must be in place before onResume calls getUserInfo.
        viewModel = ViewModelProvider(this, factory).get(SubscriptionPaymentsViewModel::class.java).apply {
            observe(this@SubscriptionPaymentsActivity, this@SubscriptionPaymentsActivity::onAsyncOperationProgress, this@SubscriptionPaymentsActivity::onAsyncOperationError)
            observer.observe(this@SubscriptionPaymentsActivity, this@SubscriptionPaymentsActivity::onGetSubscriptionPaymentsSuccess)
        }
        // When the screen is opened with a notification type, that notification is cancelled using
        // the type's value as its id. isFromNotification is only logged.
        val notificationType = intent?.getSerializableExtra(ExtraKey.NOTIFICATION_TYPE.name) as? NotificationType
        val isFromNotification = intent?.getBooleanExtra(ExtraKey.IS_FROM_NOTIFICATION.name, false)
        Timber.e("""onCreate notificationType: ${notificationType} isFromNotification:$isFromNotification""")
        notificationType?.let {
            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.cancel(it.value.toInt())
        }
    }

    /**
     * A new adapter with an empty list is created on each resume, using the row layout for the
     * current mode, before the data is requested again.
     */
    override fun onResume() {
        super.onResume()
        with(findViewById<RecyclerView>(R.id.recycler_view)) recycler@{
            layoutManager = LinearLayoutManager(this@SubscriptionPaymentsActivity, RecyclerView.VERTICAL, false)
            // BR.model is the data binding variable of the row layouts
            adapter =
                if (isResizeApp()) Adapter(
                    this@SubscriptionPaymentsActivity,
                    mutableListOf<Any?>(),
                    BR.model,
                    R.layout.row_payment_vision
                )
                else Adapter(
                    this@SubscriptionPaymentsActivity,
                    mutableListOf<Any?>(),
                    BR.model,
                    R.layout.row_payment
                )
        }

        getUserInfo()
    }

    /**
     * Builds the request that fills the screen. It is kept in internetRequest so it can be called
     * again by reference.
     */
    fun getUserInfo() {
        internetRequest = ::getUserInfo
        // Called before each new subscribe on the shared observer.
        viewModel.observer.unsubscribe(false)
        val useCase = viewModel.useCase
        val user = useCase.userBoundary.getUser().map(useCase.transformBoundary::profileToSubscriptionModel)
        // Currency saved in cache, RUB when nothing matches
        var currency = PaymentCurrency.RUB
        val savedCurrency = useCase.cacheBoundary.readData(CacheKey.CURRENCY.name)
        // Takes the last currency whose value equals the cached string. A missing or unmatched
        // value leaves RUB.
        PaymentCurrency.values().forEach { if (it.value == savedCurrency) currency = it }
        // The payment list is converted to rows in the chosen currency before the zip.
        val payments = useCase.serverBoundary.getPayments(null, null)
            .map { useCase.transformBoundary.paymentsToPaymentItemModels(it, currency) }
        // The zip emits only when both the user and the payments succeed. A failure in either one
        // fails the whole request and goes to the error handler.
        viewModel.observer.subscribe(Singles.zip(user, payments)
            .compose(useCase.subscriptionPaymentsTransformer), true)
    }

    // Whether the resized layout is turned on in the default preferences
    private fun isResizeApp(): Boolean =
        PreferenceManager.getDefaultSharedPreferences(this)
            .getBoolean("isResize", false)

    /**
     * List adapter for the payment rows. compareItems casts both items to PaymentItemModel, so any
     * other item type throws there, and it reports no two items as the same.
     */
    class Adapter(context: Context, data: MutableList<*>, variableId: Int, @LayoutRes layoutId: Int) :
        BindingAdapter<Any?>(context, data, variableId, layoutId) {
        override fun compareItems(oldItem: Any?, newItem: Any?): Boolean {
            oldItem as PaymentItemModel
            newItem as PaymentItemModel

            return false
        }
    }
}
