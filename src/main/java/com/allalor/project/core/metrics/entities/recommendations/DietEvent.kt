/*
 * Two constants, BACK and START, each carry a fixed event string returned by the overridden value
 * property.
 */
package com.allalor.project.core.metrics.entities.recommendations

import com.allalor.project.core.metrics.entities.BaseEvent

/**
 * Диета
 */
enum class DietEvent(value: String) : BaseEvent {
    /** Нажатие назад **/
    BACK("nutrition_back"),
    /** Сформировать план питания **/
    START("nutrition_request");

    override val value: String = value
}
