package com.allalor.project.core.metrics.entities.recommendations

import com.allalor.project.core.metrics.entities.BaseEvent

/**
 * Спорт
 */
enum class SportEvent(value: String) : BaseEvent {
    /** Нажатие назад **/
    BACK("exercise_back"),
    /** Рекомендации сформированы **/
    YES("exercise_yes"),
    /** Ошибки при формировании **/
    NO("exercise_no");

    /**
     * Strings use exercise_, matching RecommendationsEvent.SPORT's recommendations_exercise rather
     * than the constant name.
     */
    override val value: String = value
}
