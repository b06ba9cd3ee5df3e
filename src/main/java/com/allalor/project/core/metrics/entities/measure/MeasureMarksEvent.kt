package com.allalor.project.core.metrics.entities.measure

import com.allalor.project.core.metrics.entities.BaseEvent

/**
 * Экран отметок
 */
enum class MeasureMarksEvent(value: String) : BaseEvent {
    /***  Кнопка пропустить ***/
    SKIP("tags_skip"),
    /***  Кнопка назад ***/
    BACK("tags_back"),
    /***  После пробуждения ***/
    WAKEUP("tags_after_wakeup"),
    /***  После приёма пищи ***/
    AFTER_MEAL("tags_1hour_after_meal"),
    /***  Полная релаксация ***/
    BEFORE_SLEEP("tags_before_sleep"),
    /***  Ночные пробуждения ***/
    NIGHT("tags_night_wakeup"),
    /***  Высокий уровень усталости ***/
    TIRED("tags_high_exhaustion"),
    /***  Эмоциональный подъём ***/
    EMOTIONS("tags_emotional_lift"),
    /***  Во время работы ***/
    WORK("tags_working"),
    /***  Во время тренировки ***/
    SPORT("tags_during_sports"),
    /***  После тренировки ***/
    AFTER_SPORT("tags_after_sports"),
    /***  Всё хорошо / Любой другой вариант ***/
    ANY("tags_ok");

    /**
     * Constant names need not match their strings (TIRED gives tags_high_exhaustion); getValue
     * returns the string, so editing it changes the value while renaming the constant does not.
     */
    override val value: String = value
}
