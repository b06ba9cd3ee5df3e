/*
 * Hosts the card entry screen for one payment and turns the Stripe confirmation result into user
 * feedback. The payment comes from the saved state or the arguments in onCreate and is written
 * back in onSaveInstanceState. onViewCreated sets up the card widget and hands the pay button to
 * PayClickListener. When a result returns through onActivityResult, a coroutine fetches the
 * PaymentIntent. Success is reported to a PaymentView host; otherwise a toast or an error dialog
 * is shown, and an AsyncOperationView host is told the operation has stopped.
 */
package com.allalor.project.presentation.ui.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.stripe.android.Stripe
import com.stripe.android.getPaymentIntentResult
import com.stripe.android.exception.CardException
import com.stripe.android.model.StripeIntent
import com.stripe.android.view.CardMultilineWidget
import com.allalor.project.core.support.helpers.MessageHelper
import com.allalor.project.core.system.EventArgs
import com.allalor.project.domain.entities.ExtraKey
import com.allalor.project.domain.entities.enums.StripeDeclineCode
import com.allalor.project.domain.entities.enums.StripeErrorCode
import com.allalor.project.domain.entities.remotes.user.Payment
import com.allalor.project.presentation.activities.payment.views.PaymentView
import com.allalor.project.presentation.ui.views.AsyncOperationView
import kotlinx.coroutines.launch
import ru.nlpproject.omnio.R
import java.lang.ref.WeakReference
import timber.log.Timber

class StripePaymentFragment : Fragment() {

    /**
     * Must be assigned before any activity result arrives, because onActivityResult reads it
     * first; an unassigned value throws UninitializedPropertyAccessException.
     */
    lateinit var stripe: Stripe

    /**
     * Holds the single card-error dialog so that repeated failures never stack dialogs; it is
     * reset to null when the dialog is cancelled or the view is destroyed.
     */
    var dialog: AlertDialog? = null

    /**
     * Restored in onCreate and saved in onSaveInstanceState; if neither saved state nor arguments
     * supply it, the save step will throw.
     */
    lateinit var payment: Payment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Saved state is preferred over the arguments, so a restored fragment keeps the payment it
        // had instead of re-reading the arguments.
        if (savedInstanceState != null) {
            this.payment = savedInstanceState.getSerializable(ExtraKey.PAYMENT.name) as Payment
        } else {
            this.arguments?.let {
                this.payment = it.getSerializable(ExtraKey.PAYMENT.name) as Payment
            }
        }

        // Keeps this instance, with its stripe client and payment, across configuration changes,
        // so a result that arrives after a rotation still finds them.
        this.retainInstance = true
    }

    /**
     * Reports the confirmation result in one of three ways: PaymentView.onPaymentSuccess when the
     * intent succeeded, a toast when it did not, or a dialog or toast when fetching it threw.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Timber.d("OnResultActivity in Stripe Fragment: $data")

        // The activity is held weakly so the coroutine does not keep it alive; each later get()
        // may return null, and the host calls are then skipped.
        val weakActivity = WeakReference<Activity>(requireActivity())
        // Only Stripe payment results are handled here
        if (this.stripe.isPaymentResult(requestCode, data)) {
            // The fetch suspends, so it runs in the fragment's lifecycleScope and is cancelled
            // with the fragment.
            lifecycleScope.launch {
                // If data is null, the !! throws inside runCatching, so the failure path handles
                // it as a non-card error with the generic toast.
                runCatching {
                    return@runCatching this@StripePaymentFragment.stripe
                        .getPaymentIntentResult(requestCode, data!!)
                        .intent
                }.onSuccess { paymentIntentResult ->
                    if (paymentIntentResult.status == StripeIntent.Status.Succeeded) {
                        val gson: Gson = GsonBuilder().setPrettyPrinting().create()

                        Timber.d("Payment succeded: ${gson.toJson(paymentIntentResult)}")

                        // On success no progress reset is sent here; only a PaymentView host is
                        // notified.
                        when (val activity = weakActivity.get()) {
                            is PaymentView -> activity.onPaymentSuccess()
                        }
                    } else {
                        // Any status other than Succeeded counts as a failure, so the progress
                        // indicator is stopped first.
                        when (val activity = weakActivity.get()) {
                            is AsyncOperationView -> activity.onAsyncOperationProgress(EventArgs(false))
                        }

                        // With no lastPaymentError the toast reads just "Payment failed. ".
                        val failureMsg = paymentIntentResult.lastPaymentError?.message.orEmpty()
                        Timber.d("Payment failed1 $failureMsg")

                        // Replace any toast that is still showing
                        val context = weakActivity.get() ?: return@onSuccess
                        // MessageHelper.currentToast is shared, so the older toast is cancelled
                        // and the new one is stored there for the next caller to cancel.
                        MessageHelper.currentToast?.cancel()
                        MessageHelper.currentToast = null
                        val toast = Toast.makeText(context, "Payment failed. $failureMsg", Toast.LENGTH_LONG)
                        MessageHelper.currentToast = toast
                        toast?.show()
                    }
                }.onFailure { throwable ->
                    when (throwable) {
                        is CardException -> {
                            Timber.d("Decline Code: ${throwable.declineCode}")
                            Timber.d("Code: ${throwable.code}")
                            Timber.d("Message: ${throwable.message}")

                            // The decline code is checked before the general error code. For
                            // example, a declineCode equal to LOST_CARD.value gives
                            // stripe_lost_card. A declineCode that matches nothing, with code
                            // equal to CARD_DECLINED.value, gives stripe_generic_decline. If
                            // neither matches, the result is null.
                            val message =
                                when (throwable.declineCode) {
                                    StripeDeclineCode.CALL_ISSUER.value ->
                                        R.string.stripe_call_issuer
                                    StripeDeclineCode.EXPIRED_CARD.value ->
                                        R.string.stripe_expired_card
                                    StripeDeclineCode.FRAUDULENT.value ->
                                        R.string.stripe_fraudulent
                                    StripeDeclineCode.INCORRECT_CVC.value -> {
                                        R.string.stripe_incorrect_cvc
                                    }
                                    StripeDeclineCode.INCORRECT_NUMBER.value ->
                                        R.string.stripe_incorrect_number
                                    StripeDeclineCode.INSUFFICIENT_FUNDS.value ->
                                        R.string.stripe_insufficient_funds

                                    StripeDeclineCode.INVALID_ACCOUNT.value ->
                                        R.string.stripe_invalid_account
                                    StripeDeclineCode.INVALID_AMOUNT.value ->
                                        R.string.stripe_invalid_amount
                                    StripeDeclineCode.INVALID_EXPIRY_MONTH.value ->
                                        R.string.stripe_invalid_expiry_month
                                    StripeDeclineCode.INVALID_EXPIRY_YEAR.value ->
                                        R.string.stripe_invalid_expiry_year
                                    StripeDeclineCode.GENERIC_DECLINE.value ->
                                        R.string.stripe_generic_decline
                                    StripeDeclineCode.LOST_CARD.value -> R.string.stripe_lost_card
                                    StripeDeclineCode.STOLEN_CARD.value ->
                                        R.string.stripe_stolen_card
                                    else ->
                                        when (throwable.code) {
                                            StripeErrorCode.INCORRECT_CVC.value ->
                                                R.string.stripe_incorrect_cvc
                                            StripeErrorCode.INCORRECT_NUMBER.value ->
                                                R.string.stripe_incorrect_number
                                            StripeErrorCode.EXPIRED_CARD.value ->
                                                R.string.stripe_expired_card
                                            StripeErrorCode.PROCESSING_ERROR.value ->
                                                R.string.stripe_processing_error

                                            StripeErrorCode.CARD_DECLINED.value ->
                                                R.string.stripe_generic_decline
                                            StripeErrorCode.INVALID_EXPIRY_MONTH.value ->
                                                R.string.stripe_invalid_expiry_month
                                            StripeErrorCode.INVALID_EXPIRY_YEAR.value ->
                                                R.string.stripe_invalid_expiry_year
                                            StripeErrorCode.INVALID_CVC.value ->
                                                R.string.stripe_incorrect_cvc
                                            StripeErrorCode.INVALID_NUMBER.value ->
                                                R.string.stripe_incorrect_number
                                            StripeErrorCode.INVALID_CHARGE_AMOUNT.value ->
                                                R.string.stripe_invalid_amount
                                            else -> null
                                        }
                                }

                            // The elvis chain binds only to the else branch. A mapped resource is
                            // used as is; otherwise the exception message is used if it is not
                            // empty. For example, a null message or "" falls through to
                            // stripe_unknown.
                            val displayMessage: String =
                                if (message != null) getString(message) else null
                                    ?: throwable.message
                                        ?.takeIf(String::isNotEmpty)
                                        ?: getString(R.string.stripe_unknown)

                            // If a dialog is already showing, this error is not shown as a dialog,
                            // so only the first of several quick failures is displayed.
                            if (this@StripePaymentFragment.dialog == null) {
                                this@StripePaymentFragment.dialog =
                                    MaterialAlertDialogBuilder(this@StripePaymentFragment.requireContext())
                                        .apply {
                                            setCancelable(false)
                                            setTitle(R.string.stripe_error_title)
                                            setMessage(displayMessage)
                                            setPositiveButton(R.string.ok) { dialog, _
                                                ->
                                                dialog.cancel()
                                            }

                                            // The OK button calls cancel(), which fires this
                                            // listener and clears the field, so the next card
                                            // error can open a new dialog.
                                            setOnCancelListener { this@StripePaymentFragment.dialog = null }
                                        }
                                        .create()

                                this@StripePaymentFragment.dialog?.show()
                            }
                        }
                        else -> {
                            // Errors that are not card errors are logged with their stack trace
                            // and shown as a generic toast, if the activity is still there.
                            Timber.e(throwable, "Payment result retrieval failed")
                            weakActivity.get()?.let {
                                Toast.makeText(it, it.getString(R.string.stripe_unknown), Toast.LENGTH_LONG).show()
                            }
                        }
                    }

                    // Runs after both failure branches, so the host's progress state is cleared
                    // whatever kind of error occurred.
                    when (val activity = weakActivity.get()) {
                        is AsyncOperationView -> activity.onAsyncOperationProgress(EventArgs(false))
                    }
                }
            }
        }
    }

    /**
     * dismiss() does not fire the cancel listener, so the field is cleared here by hand; this
     * keeps a dialog from outliving its window.
     */
    override fun onDestroyView() {
        this.dialog?.dismiss()
        this.dialog = null
        super.onDestroyView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(
            R.layout.fragment_stripe_payment,
            container,
            false,
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putSerializable(ExtraKey.PAYMENT.name, this.payment)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The toolbar title belongs to the host activity's layout; the safe cast and null-safe
        // calls make this a no-op when the host has no such view.
        super.onViewCreated(view, savedInstanceState)

        (this.activity as? AppCompatActivity)
            ?.findViewById<TextView>(R.id.toolbar_title)
            ?.apply { text = getString(R.string.subscriptions_pay_card) }

        // Only the card details are collected, without a postal code.
        this.requireView().findViewById<CardMultilineWidget>(R.id.cardInputWidget).apply {
            setPostalCodeRequired(false)
        }
        // The listener receives this fragment and the payment flow starts from it.
        this.requireView().findViewById<MaterialButton>(R.id.btn_pay).setOnClickListener(PayClickListener(this))
    }
}
