/*
 * Gives the forgot-password flow's success, failure and back outcomes each a fixed string key
 * through BaseEvent's value.
 */
package com.allalor.project.core.metrics.entities.restore

import com.allalor.project.core.metrics.entities.BaseEvent

enum class RestorePasswordEvent(override val value: String) :BaseEvent {
    SUCCESS("authorization_forgot_password_success"),
    FAIL("authorization_forgot_password_error"),
    BACK("authorization_forgot_password_back")
}
