package com.allalor.project.core.metrics.entities.recommendations

import com.allalor.project.core.metrics.entities.BaseEvent

/**
 * Recommendations menu entries. String words can differ from constant names: DIET uses nutrition,
 * SPORT exercise, CHINA chinese, matching the prefixes of DietEvent, SportEvent and ChinaEvent.
 */
enum class RecommendationsEvent(value: String) : BaseEvent {
    /** Экран назад **/
    BACK("recommendations_back"),
    /** Прогноз ваших рисков **/
    RISKS("recommendations_risks"),
    /** Личное руководство - Питание **/
    DIET("recommendations_nutrition"),
    /** Личное руководство - Гомеопатия **/
    HOMEOPATHY("recommendations_homeopathic"),
    /** Личное руководство - Физические упражнения **/
    SPORT("recommendations_exercise"),
    /** Личное руководство - Китайская медицина **/
    CHINA("recommendations_chinese"),
    /** Личное руководство - Аюрведа **/
    AYURVEDA("recommendations_ayurvedic"),
    /** Личное руководство - Гербалайф **/
    HERBAL("recommendations_herbal"),
    /** Отображение титульной с выбором рекомендаций **/
    MAIN("recommendations_main");

    override val value: String = value
}
