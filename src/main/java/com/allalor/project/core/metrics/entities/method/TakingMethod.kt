/*
 * Four constants, each paired with its lowercase name as a string returned through BaseEvent's
 * value.
 */
package com.allalor.project.core.metrics.entities.method

import com.allalor.project.core.metrics.entities.BaseEvent

/**
 * Методы проведения анализа
 */
enum class TakingMethod(value: String) : BaseEvent {
    CAMERA("camera"),
    OXIMETER("oximeter"),
    WATCH("watch"),
    ACTENZO("actenzo");

    override val value: String = value
}
