/*
 * Maps the yes, no and support choices to fixed strings; SUPPORT's key names a code error rather
 * than a re-request.
 */
package com.allalor.project.core.metrics.entities.restore

import com.allalor.project.core.metrics.entities.BaseEvent

enum class RestoreConfirmEvent(override val value: String) :BaseEvent{
    YES("authorization_forgot_password_re_request_code_ok"),
    NO("authorization_forgot_password_re_request_code_cancel"),
    SUPPORT("authorization_forgot_password_code_error")
}
