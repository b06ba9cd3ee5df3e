/*
 * Two constants pair a yes or no answer with a fixed event string, returned through BaseEvent's
 * value.
 */
package com.allalor.project.core.metrics.entities.measure

import com.allalor.project.core.metrics.entities.BaseEvent

/**
 * Измерение фотографий. Диалог "Сделать фото кистей?"
 */
enum class MeasurePhotoEvent(value: String) : BaseEvent {
    YES("photo_request_yes"),
    NO("photo_request_no");

    override val value: String = value
}
