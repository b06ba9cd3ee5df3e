/*
 * Names the analytics events of the main authorization screen. Each constant's string is sent as
 * the event name.
 */
package com.allalor.project.core.metrics.entities.auth

import com.allalor.project.core.metrics.entities.BaseEvent

enum class AuthEvent(override val value: String) : BaseEvent {
    SUCCESS("main_authorization_success"),
    FAIL("main_authorization_error"),
    FORGOT("main_authorization_forgot_password"),
    SIGNUP("main_authorization_registration"),
    FAIL_CONFIRM("main_authorization_login_failed_ok"),
    MAIN_BACK("main_authorization_back"),
    /**
     * This name carries a registration-step prefix rather than the authorization prefix shared by
     * the other constants.
     */
    GOOGLE_AUTH_REGISTRATION("registration_step1_google"),
    GOOGLE_AUTH("main_authorization_google");
}
