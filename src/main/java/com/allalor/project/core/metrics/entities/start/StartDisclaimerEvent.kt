/*
 * Two constants for accepting or declining the disclaimer at startup.
 */
package com.allalor.project.core.metrics.entities.start

import com.allalor.project.core.metrics.entities.BaseEvent

enum class StartDisclaimerEvent(override val value: String) :BaseEvent {
    YES("disclaimer_yes"),
    NO("disclaimer_no")
}
