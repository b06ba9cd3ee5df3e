/*
 * Card decline codes reported by the payment library. Each value is its constant's name in
 * lowercase, for example INCORRECT_CVC and "incorrect_cvc", so a code string matches value and not
 * name.
 */
package com.allalor.project.domain.entities.enums

/**
 * Decline codes of a Stripe CardException; each value keeps Stripe's exact lowercase spelling.
 */
enum class StripeDeclineCode(override val value: String) : ValuedEnum<String> {
    CALL_ISSUER("call_issuer"),
    EXPIRED_CARD("expired_card"),
    FRAUDULENT("fraudulent"),
    GENERIC_DECLINE("generic_decline"),
    INCORRECT_CVC("incorrect_cvc"),
    INCORRECT_NUMBER("incorrect_number"),
    INSUFFICIENT_FUNDS("insufficient_funds"),
    INVALID_ACCOUNT("invalid_account"),
    INVALID_AMOUNT("invalid_amount"),
    INVALID_EXPIRY_MONTH("invalid_expiry_month"),
    INVALID_EXPIRY_YEAR("invalid_expiry_year"),
    LOST_CARD("lost_card"),
    STOLEN_CARD("stolen_card")
}
