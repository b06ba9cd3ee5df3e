/*
 * Registration step-one keys for success, failure and back, plus BACK_FROM_AUTH, which uses the
 * step-one authorization key.
 */
package com.allalor.project.core.metrics.entities.signup

import com.allalor.project.core.metrics.entities.BaseEvent

enum class SignupEmailEvent(override val value: String) : BaseEvent {
    SUCCESS("registration_step1_success"),
    BACK_FROM_AUTH("registration_step1_authorization"),
    FAIL("registration_step1_error"),
    BACK("registration_step1_back")
}
