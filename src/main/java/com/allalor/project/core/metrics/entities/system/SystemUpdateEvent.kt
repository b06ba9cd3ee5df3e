/*
 * Names the metric strings for an update that succeeds or fails, and for the user answering yes or
 * no to it.
 */
package com.allalor.project.core.metrics.entities.system

import com.allalor.project.core.metrics.entities.BaseEvent

enum class SystemUpdateEvent(override val value: String) : BaseEvent {
    SUCCESS("event_update_success"),
    FAIL("event_update_error"),
    AGREE("update_yes"),
    DECLINE("update_no")
}
