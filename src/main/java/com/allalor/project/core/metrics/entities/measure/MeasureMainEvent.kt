package com.allalor.project.core.metrics.entities.measure

import com.allalor.project.core.metrics.entities.BaseEvent

/**
 * Измерение главный экран
 */
enum class MeasureMainEvent(value: String) : BaseEvent {
    /** Нажатие на начать анализ пульса */
    PULSE("welcome_start_pulse"),
    /** Нажатие на начать анализ ладоней **/
    ANALYSIS("welcome_start_analysis"),
    /** Открытие меню пользователя **/
    MENU("welcome_side_menu_user");

    /**
     * Returns the constructor string; renaming a constant does not change what this returns.
     */
    override val value: String = value
}
