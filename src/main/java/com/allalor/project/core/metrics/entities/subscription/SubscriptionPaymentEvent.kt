/*
 * Keys for choosing how to pay, by account or by card, including the no-funds prompt that offers
 * card payment instead.
 */
package com.allalor.project.core.metrics.entities.subscription

import com.allalor.project.core.metrics.entities.BaseEvent

enum class SubscriptionPaymentEvent(override val value: String) :BaseEvent {
    SHOW("payment_method"),
    PAY_ACCOUNT("payment_method_account"),
    PAY_CARD("payment_method_card_start"),
    /**
     * BACK carries the card-step back key.
     */
    BACK("payment_method_card_back"),
    CARD_SUCCESS("payment_method_card_finish"),
    CARD_YES("payment_method_account_no_funds_pay_card"),
    CARD_NO("payment_method_account_no_funds_cancel"),
    ACCOUNT_SUCCESS("payment_method_account_finish")
}
