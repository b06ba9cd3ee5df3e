/*
 * Keys for the add-funds flow: opening the screen, starting a payment and finishing that payment.
 */
package com.allalor.project.core.metrics.entities.subscription

import com.allalor.project.core.metrics.entities.BaseEvent

enum class SubscriptionAccountEvent(override val value: String) :BaseEvent {
    SHOW("subscription_add_funds"),
    FORWARD("subscription_add_funds_payment_start"),
    SUCCESS("subscription_add_funds_payment_finish")
}
