package com.allalor.project.core.metrics.entities.measure

import com.allalor.project.core.metrics.entities.BaseEvent

/**
 * Измерение анализа левой кисти
 */
enum class MeasureLeftEvent(value: String) : BaseEvent {
    /** Вход в блюпрот */
    INTRO("welcome_wave_left_forward"),
    /** Нажатие старт */
    START("scanning_wave_left_start"),
    /** Нажатие стоп */
    STOP("scanning_wave_left_stop"),
    /** Нажатие стоп, не дождавшись завершения **/
    BACK("scanning_wave_left_start_back"),
    /** Успешное выполнение измерения **/
    SUCCESS("scanning_wave_left_success"),
    /** Нажатие далее на результате (для кисти быть не может...) **/
    FORWARD("scanning_wave_left_success_forward")
    /**
     * The semicolon on its own line closes the constant list, so new constants go above it.
     */
    ;

    /**
     * Value is the constructor string, independent of the constant name.
     */
    override val value: String = value
}
