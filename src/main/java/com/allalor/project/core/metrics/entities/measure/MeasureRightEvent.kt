package com.allalor.project.core.metrics.entities.measure

import com.allalor.project.core.metrics.entities.BaseEvent

/**
 * Измерение анализа правой кисти
 */
enum class MeasureRightEvent(value: String) : BaseEvent {
    /** Вход в блюпрот */
    INTRO("welcome_wave_right_forward"),
    /** Нажатие старт */
    START("scanning_wave_right_start"),
    /** Нажатие стоп */
    STOP("scanning_wave_right_stop"),
    /** Нажатие стоп, не дождавшись завершения **/
    BACK("scanning_wave_right_start_back"),
    /** Успешное выполнение измерения **/
    SUCCESS("scanning_wave_right_success"),
    /** Нажатие далее на результате (для кисти быть не может...) **/
    FORWARD("scanning_wave_right_success_forward")
    /**
     * The semicolon on its own line closes the constant list, so new constants go above it.
     */
    ;

    /**
     * Strings match MeasureLeftEvent with right in place of left.
     */
    override val value: String = value
}
