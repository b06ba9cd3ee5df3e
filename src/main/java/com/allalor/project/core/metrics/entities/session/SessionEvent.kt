/*
 * Single constant whose fixed string key marks a session start through BaseEvent.
 */
package com.allalor.project.core.metrics.entities.session

import com.allalor.project.core.metrics.entities.BaseEvent

enum class SessionEvent(override val value: String) :BaseEvent {
    START("session_start")
}
