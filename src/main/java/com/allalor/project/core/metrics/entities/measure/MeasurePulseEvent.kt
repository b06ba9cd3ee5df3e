package com.allalor.project.core.metrics.entities.measure

import com.allalor.project.core.metrics.entities.BaseEvent

/**
 * Измерение анализ пульса
 */
enum class MeasurePulseEvent(value: String) : BaseEvent {
    /** Вход в блюпрот */
    INTRO("welcome_pulse_forward"),
    /** Нажатие старт */
    START("scanning_pulse_start"),
    /** Нажатие стоп */
    STOP("scanning_pulse_stop"),
    /** Нажатие стоп, не дождавшись завершения **/
    BACK("scanning_pulse_start_back"),
    /** Успешное выполнение измерения **/
    SUCCESS("scanning_results"),
    /** Нажатие back с результата **/
    SUCCESS_BACK("scanning_pulse_stop_back"),
    /** Нажатие далее на инструкции **/
    GET_READY("welcome_pulse_get_ready"),
    /** Нажатие помощи на инструкции **/
    CLICK_HELP("welcome_pulse_help")
    /**
     * Semicolon on its own line closes the constant list, so a new constant can follow
     * SUCCESS_BACK with just a comma.
     */
    ;

    override val value: String = value
}
