/*
 * Stand-in for the Stripe Android SDK (com.stripe:stripe-android), which no registry here serves:
 * written for this project from its callers, not Stripe's code. A payment intent's outcome.
 */
package com.stripe.android.model

class PaymentIntent(
    override val status: StripeIntent.Status?,
    val lastPaymentError: Error?
) : StripeIntent {

    /** Why the last payment attempt failed. */
    class Error(val message: String?)
}
