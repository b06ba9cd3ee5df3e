/*
 * Maps the back, success and failure outcomes to fixed event strings, exposed through the
 * overridden value property.
 */
package com.allalor.project.core.metrics.entities.recommendations

import com.allalor.project.core.metrics.entities.BaseEvent

enum class AyurvedaEvent(value: String) : BaseEvent {
    /** Нажатие назад **/
    BACK("ayurvedic_back"),
    /** Рекомендации сформированы **/
    YES("ayurvedic_yes"),
    /** Ошибки при формировании **/
    NO("ayurvedic_no");

    override val value: String = value
}
