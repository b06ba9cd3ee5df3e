/*
 * Stand-in for the Stripe Android SDK (com.stripe:stripe-android), which no registry here serves:
 * written for this project from its callers, not Stripe's code.
 */
package com.stripe.android.model

interface StripeIntent {
    val status: Status?

    enum class Status {
        Succeeded
    }
}
