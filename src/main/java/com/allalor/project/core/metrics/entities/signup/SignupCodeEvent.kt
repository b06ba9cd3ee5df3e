/*
 * Success, failure and back keys for registration step two, all sharing the re-request-code
 * step-two prefix.
 */
package com.allalor.project.core.metrics.entities.signup

import com.allalor.project.core.metrics.entities.BaseEvent

enum class SignupCodeEvent(override val value: String) : BaseEvent {
    SUCCESS("registration_re_request_code_step2_success"),
    FAIL("registration_re_request_code_step2_error"),
    BACK("registration_re_request_code_step2_back")
}
