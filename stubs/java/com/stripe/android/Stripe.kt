/*
 * Stand-in for the Stripe Android SDK (com.stripe:stripe-android), which no registry here serves:
 * written for this project from its callers, not Stripe's code. It answers unpaid: no Stripe API
 * is reached, so no payment ever succeeds.
 */
package com.stripe.android

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.stripe.android.model.ConfirmPaymentIntentParams
import com.stripe.android.model.PaymentIntent
import java.io.IOException

class Stripe(context: Context, private val publishableKey: String) {

    /** Whether an activity result is the outcome of a Stripe payment. */
    fun isPaymentResult(requestCode: Int, data: Intent?): Boolean =
        requestCode == PAYMENT_REQUEST_CODE && data != null

    /**
     * Confirms a payment intent for the fragment. The confirmation ends, as the SDK's own screen
     * does, in the fragment's onActivityResult under [PAYMENT_REQUEST_CODE]; its outcome can then
     * only be fetched from Stripe's API, which this build never reaches.
     */
    @Suppress("DEPRECATION")
    fun confirmPayment(fragment: Fragment, confirmPaymentIntentParams: ConfirmPaymentIntentParams) {
        fragment.onActivityResult(PAYMENT_REQUEST_CODE, Activity.RESULT_OK, Intent())
    }

    companion object {
        /** The request code Stripe starts its payment confirmation under. */
        const val PAYMENT_REQUEST_CODE = 50000
    }
}

/** The payment intent a payment result refers to. */
class PaymentIntentResult(val intent: PaymentIntent)

/**
 * Fetches the payment intent a payment result refers to from Stripe's API, which this build
 * never reaches: it fails as the SDK does without a connection.
 */
@Suppress("RedundantSuspendModifier")
suspend fun Stripe.getPaymentIntentResult(requestCode: Int, data: Intent): PaymentIntentResult =
    throw IOException("Stripe's API is not reachable from this build")
