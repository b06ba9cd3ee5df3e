/*
 * Keys for promo codes: the main promo screen, its details, the entry form, and add results for
 * the main screen, analyses and rates.
 */
package com.allalor.project.core.metrics.entities.subscription

import com.allalor.project.core.metrics.entities.BaseEvent

enum class SubscriptionPromoEvent(override val value: String) :BaseEvent {
    MAIN_SHOW("subscription_promocode"),
    DETAILS_SHOW("subscription_promocode_details"),
    DETAILS_BACK("subscription_promocode_details_back"),
    ADD_SHOW("subscription_promocode_enter"),
    ADD_FORWARD("promocode_enter_apply"),
    ADD_BACK("promocode_enter_back"),
    /**
     * Each add outcome has a success and failure pair whose key prefix tells where the code was
     * entered.
     */
    MAIN_SUCCESS("subscription_promocode_add_success"),
    MAIN_FAIL("subscription_promocode_add_error"),
    ANALYSIS_SUCCESS("buy_analyses_promocode_add_success"),
    ANALYSIS_FAIL("buy_analyses_promocode_add_error"),
    PLAN_SUCCESS("buy_rate_promocode_add_success"),
    PLAN_FAIL("buy_rate_promocode_add_error")
}
