package com.allalor.project.core.metrics.entities.measure

import com.allalor.project.core.metrics.entities.BaseEvent

/**
 * Измерение фотографий правой кисти
 */
enum class MeasurePhotoRightEvent(value: String) : BaseEvent {
    /** Нажатие пропустить **/
    SKIP("welcome_photo_of_the_right_hand_skip"),
    /** Вход далее **/
    INTRO("welcome_photo_of_the_right_hand_forward"),
    /** Смена камеры **/
    CHANGE_CAMERA("photo_of_the_right_hand_change_camera"),
    /** Кнопка назад **/
    BACK("photo_of_the_right_hand_back"),
    /** Сделать фото **/
    SHOT("photo_of_the_right_hand_take_photo"),
    /** Использовать фото **/
    FORWARD("photo_of_the_right_hand_forward");

    /**
     * Mirrors MeasurePhotoLeftEvent constant for constant; only the hand word in each string
     * differs, and getValue returns that string.
     */
    override val value: String = value
}
