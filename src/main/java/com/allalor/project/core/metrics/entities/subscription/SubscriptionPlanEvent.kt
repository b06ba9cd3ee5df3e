/*
 * Keys for the rates screen and its purchase flow: tabs, per-period plan picks, auto write-off,
 * promo, payment and cancellations.
 */
package com.allalor.project.core.metrics.entities.subscription

import com.allalor.project.core.metrics.entities.BaseEvent

enum class SubscriptionPlanEvent(override val value: String) :BaseEvent {
    SHOW("subscription_rates"),
    BACK("rates_back"),
    /**
     * ANY_PLAN carries a generic rates_ok key, separate from the per-plan constants below.
     */
    ANY_PLAN("rates_ok"),
    TAB_MONTH("rates_1month"),
    TAB_YEAR("rates_12months"),
    MONTH_TRIAL("rates_1month_trial"),
    MONTH_FREE("rates_1month_free"),
    MONTH_STANDARD("rates_1month_standard"),
    MONTH_PREMIUM("rates_1month_premium"),
    YEAR_TRIAL("rates_12months_trial"),
    YEAR_FREE("rates_12months_free"),
    YEAR_STANDARD("rates_12months_standard"),
    YEAR_PREMIUM("rates_12months_premium"),
    /**
     * From here the keys use the buy_rate prefix, except the cancel group, which returns to the
     * rates prefix.
     */
    AUTO_ON("buy_rate_autowriteoff_on"),
    AUTO_OFF("buy_rate_autowriteoff_off"),
    PROMO("buy_rate_promocode_enter"),
    PAY_FORWARD("buy_rate_pay"),
    PAY_BACK("buy_rate_back"),
    /**
     * CANCEL_SUCCESS has the general cancel key; the four after it name the cancelled plan and
     * period.
     */
    CANCEL_SUCCESS("rates_cancel"),
    CANCEL_MONTH_STANDARD("rates_1month_standard_cancel"),
    CANCEL_MONTH_PREMIUM("rates_1month_premium_cancel"),
    CANCEL_YEAR_STANDARD("rates_12months_standard_cancel"),
    CANCEL_YEAR_PREMIUM("rates_12months_premium_cancel"),
    SUCCESS("buy_rate_pay_finish")
}
