package com.allalor.project.core.metrics.entities.history

import com.allalor.project.core.metrics.entities.BaseEvent

/**
 * История измерений
 */
enum class HistoryEvent(value: String) : BaseEvent {
    /** Открытие страницы истории замеров */
    SHOW("side_menu_user_history"),
    /** Кнопка назад **/
    BACK("side_menu_history_wave_back"),
    /** Переход ко вкладке пульс **/
    PULSE("side_menu_history_wave_pulse"),
    /** Переход ко вкладке анализ **/
    ANALYSIS("side_menu_history_pulse_wave"),
    /** Переход к просмотру замеров **/
    OPEN("side_menu_history_wave_open"),
    /** Удаление записи замера **/
    DELETE("side_menu_history_wave_delete"),
    /** Переход к отсылке PDF отчёта **/
    RESEND("side_menu_history_wave_resend");

    /**
     * Returns the string given to each constant, not its Kotlin name, so renaming a constant
     * leaves this value unchanged while editing the string changes it.
     */
    override val value: String = value
}
