/*
 * Keys for buying risks, matching the analyses purchase set: show, plus, minus, back, promo entry,
 * pay and finish.
 */
package com.allalor.project.core.metrics.entities.subscription

import com.allalor.project.core.metrics.entities.BaseEvent

enum class SubscriptionRisksEvent(override val value: String) :BaseEvent {
    SHOW("buy_services_buy_risks"),
    PLUS("buy_risks_plus"),
    MINUS("buy_risks_minus"),
    BACK("buy_risks_back"),
    PROMO("buy_risks_promocode_enter"),
    FORWARD("buy_risks_pay"),
    SUCCESS("buy_risks_pay_finish")
}
