/*
 * Defines the one metric event string that is sent when the app is installed.
 */
package com.allalor.project.core.metrics.entities.system

import com.allalor.project.core.metrics.entities.BaseEvent

enum class SystemInstallEvent(override val value: String) : BaseEvent {
    INSTALL("event_install");
}
