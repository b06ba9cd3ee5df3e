package com.allalor.project.core.metrics.entities.recommendations

import com.allalor.project.core.metrics.entities.BaseEvent

/**
 * Рекомендации Гербалайф
 */
enum class HerbalEvent(value: String) : BaseEvent {
    /** Нажатие назад **/
    BACK("herbal_back"),
    /** Рекомендации сформированы **/
    YES("herbal_yes"),
    /** Ошибки при формировании **/
    NO("herbal_no");

    /**
     * YES and NO record whether recommendations were generated; strings share the herbal_ prefix.
     */
    override val value: String = value
}
