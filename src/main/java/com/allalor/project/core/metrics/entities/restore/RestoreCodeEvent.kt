/*
 * Maps the code-entry success, failure and back outcomes to fixed string keys exposed through
 * BaseEvent's value property.
 */
package com.allalor.project.core.metrics.entities.restore

import com.allalor.project.core.metrics.entities.BaseEvent

enum class RestoreCodeEvent(override val value: String) :BaseEvent {
    SUCCESS("authorization_forgot_password_enter_code_success"),
    FAIL("authorization_forgot_password_enter_code_error"),
    BACK("authorization_forgot_password_enter_code_back")
}
