/*
 * Keys for opening the user settings from the side menu and for leaving them.
 */
package com.allalor.project.core.metrics.entities.settings

import com.allalor.project.core.metrics.entities.BaseEvent

enum class SettingsNavigationEvent(override val value: String) :BaseEvent{
    SHOW("side_menu_user_settings"),
    BACK("side_menu_settings_back"),
}
