package com.allalor.project.core.metrics.entities.measure

import com.allalor.project.core.metrics.entities.BaseEvent

/**
 * Events for the dialogs confirming that photos or wave data were sent.
 */
enum class MeasureSendEvent(value: String) : BaseEvent {
    /** Диалог успешной отсылки фото **/
    PHOTO("photo_photo_send"),
    /** Диалог успешной отсылки замеров **/
    WAVE("scanning_wave_data_send");

    override val value: String = value
}
