package com.allalor.project.core.metrics.entities.recommendations

import com.allalor.project.core.metrics.entities.BaseEvent

/**
 * Рекомендации китайской медицины
 */
enum class ChinaEvent(value: String) : BaseEvent {
    /** Нажатие назад **/
    BACK("chinese_back"),
    /** Рекомендации сформированы **/
    YES("chinese_yes"),
    /** Ошибки при формировании **/
    NO("chinese_no");

    /**
     * Same BACK, YES, NO set as the other recommendation enums, with the chinese_ prefix.
     */
    override val value: String = value
}
