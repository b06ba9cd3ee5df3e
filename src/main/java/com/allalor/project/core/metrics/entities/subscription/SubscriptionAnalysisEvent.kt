/*
 * Keys for buying analyses: opening the screen, the plus and minus buttons, back, entering a promo
 * code, paying and finishing payment.
 */
package com.allalor.project.core.metrics.entities.subscription

import com.allalor.project.core.metrics.entities.BaseEvent

enum class SubscriptionAnalysisEvent(override val value: String) :BaseEvent {
    SHOW("buy_services_buy_analyses"),
    PLUS("buy_analyses_plus"),
    MINUS("buy_analyses_minus"),
    BACK("buy_analyses_back"),
    PROMO("buy_analyses_promocode_enter"),
    FORWARD("buy_analyses_pay"),
    SUCCESS("buy_analyses_pay_finish")
}
