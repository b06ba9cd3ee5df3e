/*
 * Keys for choosing male or female while filling the profile, plus leaving that step.
 */
package com.allalor.project.core.metrics.entities.signup

import com.allalor.project.core.metrics.entities.BaseEvent

enum class SignupSexEvent(override val value: String) :BaseEvent {
    MALE("profile_filling_sex_man"),
    FEMALE("profile_filling_sex_woman"),
    BACK("profile_filling_sex_back")
}
