package com.allalor.project.core.metrics.entities.measure

import com.allalor.project.core.metrics.entities.BaseEvent

/**
 * Ошибка при проверке наличия неоконченных измерений
 */
enum class MeasureWarningEvent(value: String) : BaseEvent {
    /** Кнопка настройки **/
    SETTINGS("scanning_wave_start_warning_settings"),
    /** Кнопка подтверждения **/
    YES("scanning_wave_start_warning_ok"),
    /** Кнопка отмены **/
    NO("scanning_wave_start_warning_cancel");

    /**
     * Three dialog buttons, each with its own string starting scanning_wave_start_warning_.
     */
    override val value: String = value
}
