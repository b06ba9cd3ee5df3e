/*
 * Stand-in for the Stripe Android SDK (com.stripe:stripe-android), which no registry here serves:
 * written for this project from its callers, not Stripe's code. The card a payment method is
 * created from, as typed in the card form.
 */
package com.stripe.android.model

class PaymentMethodCreateParams internal constructor(
    val number: String,
    val expiry: String,
    val cvc: String
)
