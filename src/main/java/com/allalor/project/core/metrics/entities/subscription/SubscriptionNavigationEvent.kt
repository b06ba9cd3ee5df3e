/*
 * Keys for opening the subscription section from the side menu, leaving it, and buying services.
 */
package com.allalor.project.core.metrics.entities.subscription

import com.allalor.project.core.metrics.entities.BaseEvent

enum class SubscriptionNavigationEvent(override val value: String) :BaseEvent {
    SHOW("side_menu_user_subscription"),
    BACK("subscription_back"),
    SERVICE("subscription_buy_services")
}
