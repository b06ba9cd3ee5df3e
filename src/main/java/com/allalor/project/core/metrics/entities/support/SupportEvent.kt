/*
 * Maps the two support contact actions, email and Telegram, to the event strings sent to metrics.
 */
package com.allalor.project.core.metrics.entities.support

import com.allalor.project.core.metrics.entities.BaseEvent

enum class SupportEvent(override val value: String) : BaseEvent {
    EMAIL("support_mail"),
    TELEGRAM("support_telegram")
}
