/*
 * Two answer constants, YES and NO, each carry a fixed event string that the overridden BaseEvent
 * value property returns.
 */
package com.allalor.project.core.metrics.entities.measure

import com.allalor.project.core.metrics.entities.BaseEvent

enum class MeasurePhotoTongueSkipEvent(value: String) : BaseEvent {
    /** Нажатие продолжить? Да **/
    YES("welcome_photo_of_tongue_skip_yes"),
    /** Нажатие продолжить? Нет **/
    NO("welcome_photo_of_tongue_skip_no");

    override val value: String = value
}
