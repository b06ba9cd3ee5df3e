/*
 * Stand-in for the Stripe Android SDK (com.stripe:stripe-android), which no registry here serves:
 * written for this project from its callers, not Stripe's code. A card refused by Stripe, with
 * Stripe's error code and the issuer's decline code.
 */
package com.stripe.android.exception

class CardException(
    message: String?,
    val code: String?,
    val declineCode: String?
) : Exception(message)
