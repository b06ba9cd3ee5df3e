package com.allalor.project.presentation.ui.fragments

import android.view.View
import com.stripe.android.Stripe
import com.stripe.android.model.ConfirmPaymentIntentParams
import com.stripe.android.view.CardMultilineWidget
import com.allalor.project.core.system.EventArgs
import com.allalor.project.presentation.ui.views.AsyncOperationView
import ru.nlpproject.omnio.R

/**
 * Pays the fragment's payment with the card typed in its form: Stripe confirms the payment
 * intent, and its answer comes back to the fragment's onActivityResult. Nothing happens while the
 * card is incomplete or the payment carries no Stripe keys.
 */
class PayClickListener(private val fragment: StripePaymentFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        val card = fragment.requireView().findViewById<CardMultilineWidget>(R.id.cardInputWidget)!!
            .paymentMethodCreateParams ?: return
        val publicKey = fragment.payment.publicKey ?: return
        val clientSecret = fragment.payment.clientSecret ?: return
        // The fragment turns the progress off when the answer is not a success.
        (fragment.activity as? AsyncOperationView)?.onAsyncOperationProgress(EventArgs(true))
        fragment.stripe = Stripe(fragment.requireContext(), publicKey)
        fragment.stripe.confirmPayment(
            fragment,
            ConfirmPaymentIntentParams.createWithPaymentMethodCreateParams(card, clientSecret)
        )
    }
}
