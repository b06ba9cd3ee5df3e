/*
 * Success and failure keys for profile filling step three; unlike its neighbours it has no back
 * constant.
 */
package com.allalor.project.core.metrics.entities.signup

import com.allalor.project.core.metrics.entities.BaseEvent

enum class SignupProfileEvent(override val value: String) :BaseEvent {
    SUCCESS("profile_filling_step3_success"),
    FAIL("profile_filling_step3_error")
}
