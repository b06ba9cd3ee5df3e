package com.allalor.project.core.metrics.entities.measure

import com.allalor.project.core.metrics.entities.BaseEvent

/**
 * Измерение фотографий языка
 */
enum class MeasurePhotoTongueEvent(value: String) : BaseEvent {
    /** Нажатие пропустить **/
    SKIP("welcome_photo_of_tongue_skip"),
    /** Нажатие далее **/
    INTRO("welcome_photo_of_tongue_forward"),
    /** Смена камеры **/
    CHANGE_CAMERA("photo_of_tongue_change_camera"),
    /** Назад **/
    BACK("photo_of_tongue_back"),
    /** Сделать фото **/
    SHOT("photo_of_tongue_take_photo"),
    /** Использовать фото **/
    FORWARD("photo_of_tongue_forward");

    /**
     * Same six actions as the hand photo enums, with strings built on photo_of_tongue; INTRO and
     * SKIP use the welcome_ prefix.
     */
    override val value: String = value
}
