/*
 * Five numbered steps each have a START and a SUCCESS constant, and each constant carries a fixed
 * event string exposed as value.
 */
package com.allalor.project.core.metrics.entities.measure

import com.allalor.project.core.metrics.entities.BaseEvent

enum class Measurement(value: String) : BaseEvent {
    /**
     * The digit in each constant's name matches the digit inside its string.
     */
    START1("scanning_wave_1_start"),
    SUCCESS1("scanning_wave_1_success"),

    START2("scanning_wave_2_start"),
    SUCCESS2("scanning_wave_2_success"),

    START3("scanning_wave_3_start"),
    SUCCESS3("scanning_wave_3_success"),

    START4("scanning_wave_4_start"),
    SUCCESS4("scanning_wave_4_success"),

    START5("scanning_wave_5_start"),
    SUCCESS5("scanning_wave_5_success");

    override val value: String = value
}
