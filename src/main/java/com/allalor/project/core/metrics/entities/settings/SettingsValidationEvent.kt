/*
 * Two fixed string keys for the validation setting being switched on or off.
 */
package com.allalor.project.core.metrics.entities.settings

import com.allalor.project.core.metrics.entities.BaseEvent

enum class SettingsValidationEvent(override val value: String) :BaseEvent {
    ON("side_menu_settings_validation_on"),
    OFF("side_menu_settings_validation_off"),
}
