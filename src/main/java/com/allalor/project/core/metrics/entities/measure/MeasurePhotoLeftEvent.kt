package com.allalor.project.core.metrics.entities.measure

import com.allalor.project.core.metrics.entities.BaseEvent

/**
 * Измерение фотографий левой кисти
 */
enum class MeasurePhotoLeftEvent(value: String) : BaseEvent {
    /** Нажатие пропустить **/
    SKIP("welcome_photo_of_the_left_hand_skip"),
    /** Вход далее **/
    INTRO("welcome_photo_of_the_left_hand_forward"),
    /** Смена камеры **/
    CHANGE_CAMERA("photo_of_the_left_hand_change_camera"),
    /** Кнопка назад **/
    BACK("photo_of_the_left_hand_back"),
    /** Сделать фото **/
    SHOT("photo_of_the_left_hand_take_photo"),
    /** Использовать фото **/
    FORWARD("photo_of_the_left_hand_forward");

    /**
     * Strings match MeasurePhotoRightEvent with left in place of right; INTRO and SKIP carry a
     * welcome_ prefix, the others do not.
     */
    override val value: String = value
}
