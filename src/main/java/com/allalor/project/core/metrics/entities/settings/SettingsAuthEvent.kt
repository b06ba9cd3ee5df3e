/*
 * Two fixed string keys for the settings auth toggle being turned on or off.
 */
package com.allalor.project.core.metrics.entities.settings

import com.allalor.project.core.metrics.entities.BaseEvent

enum class SettingsAuthEvent(override val value: String) :BaseEvent {
    ON("side_menu_settings_auth_on"),
    OFF("side_menu_settings_auth_off"),
}
