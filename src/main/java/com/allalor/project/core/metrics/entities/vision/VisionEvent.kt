/*
 * Lists the metric strings for switching vision mode on or off on the registration, disclaimer,
 * language, authorization and welcome screens. STANDARD and VISION have no screen prefix; their
 * value is simply the name of the mode.
 */
package com.allalor.project.core.metrics.entities.vision

import com.allalor.project.core.metrics.entities.BaseEvent

enum class VisionEvent(override val value: String) : BaseEvent {
    REGISTRATION_TURN_ON("registration_step1_vision_turnon"),
    REGISTRATION_TURN_OF("registration_step1_vision_turnoff"),
    DISCLAIMER_TURN_ON("disclaimer_vision_turnon"),
    DISCLAIMER_TURN_OF("disclaimer_vision_turnoff"),
    LANGUAGE_TURN_ON("language_vision_turnon"),
    LANGUAGE_TURN_OF("language_vision_turnoff"),
    AUTHORIZATION_TURN_ON("main_authorization_vision_turnon"),
    AUTHORIZATION_TURN_OF("main_authorization_vision_turnoff"),
    WELCOME_TURN_ON("welcome_vision_turnon"),
    WELCOME_TURN_OF("welcome_vision_turnoff"),
    STANDARD("standard"),
    VISION("vision"),
}
