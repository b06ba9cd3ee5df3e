/*
 * Names the events sent when the server error screen is shown, left or retried.
 */
package com.allalor.project.core.metrics.entities.error

import com.allalor.project.core.metrics.entities.BaseEvent

enum class ErrorServerEvent(override val value: String) : BaseEvent {
    SHOW("error_server"),
    BACK("error_server_back"),
    REFRESH("error_server_retry");
}
