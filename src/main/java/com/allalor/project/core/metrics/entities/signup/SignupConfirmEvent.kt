/*
 * Yes, no and support keys for the registration re-request prompt; SUPPORT uses an email-code
 * error key.
 */
package com.allalor.project.core.metrics.entities.signup

import com.allalor.project.core.metrics.entities.BaseEvent

enum class SignupConfirmEvent(override val value: String) :BaseEvent {
    YES("registration_re_request_code_ok"),
    NO("registration_re_request_code_cancel"),
    SUPPORT("registration_confirmation_email_code_error")
}
