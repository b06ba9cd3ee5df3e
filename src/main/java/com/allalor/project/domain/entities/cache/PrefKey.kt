package com.allalor.project.domain.entities.cache

import com.allalor.project.domain.entities.enums.ValuedEnum

/**
 * Keys of the settings screen's preferences; value is the preference key, spelled like the other
 * keys of that screen ("validation", "auto_flash", ...).
 */
enum class PrefKey(override val value: String) : ValuedEnum<String> {
    /** The chosen pulse source, one of the SourceType values. */
    SOURCE("source"),
    BLE_MAC("ble_mac"),
    BLE_NAME("ble_name")
}
