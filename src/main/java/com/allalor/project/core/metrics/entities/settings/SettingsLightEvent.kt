/*
 * Keys for the backlight and automatic backlight toggles in settings.
 */
package com.allalor.project.core.metrics.entities.settings

import com.allalor.project.core.metrics.entities.BaseEvent

enum class SettingsLightEvent(override val value: String) :BaseEvent {
    ON("side_menu_settings_backlight_on"),
    OFF("side_menu_settings_backlight_off"),
    /**
     * DYNAMIC and STATIC carry the autobacklight on and off keys, not keys named after their own
     * constant names.
     */
    DYNAMIC("side_menu_settings_autobacklight_on"),
    STATIC("side_menu_settings_autobacklight_off"),
}
