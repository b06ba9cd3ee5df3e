/*
 * Keys for the payment settings screen being shown and its automatic write-off switched on or off.
 */
package com.allalor.project.core.metrics.entities.subscription

import com.allalor.project.core.metrics.entities.BaseEvent

enum class SubscriptionAutoEvent(override val value: String) :BaseEvent {
    SHOW("subscription_payment_settings"),
    ON("subscription_payment_settings_writeoff_on"),
    OFF("subscription_payment_settings_writeoff_off")
}
