/*
 * Names the events sent when the connection error screen is shown, left or retried.
 */
package com.allalor.project.core.metrics.entities.error

import com.allalor.project.core.metrics.entities.BaseEvent

enum class ErrorConnectionEvent(override val value: String) : BaseEvent {
    SHOW("error_connection"),
    BACK("error_connection_back"),
    REFRESH("error_connection_retry");
}
