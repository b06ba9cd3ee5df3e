package com.allalor.project.core.metrics.entities.profile

import com.allalor.project.core.metrics.entities.BaseEvent

/**
 * Редактирование профиля пользователя
 */
enum class ProfileEditEvent(value: String) : BaseEvent {
    /** Открытие профиля пользователя **/
    SHOW("side_menu_user_profile"),
    /** Кнопка назад **/
    BACK("profile_back"),
    /** Изменение языка **/
    LANGUAGE("profile_language_edit"),
    /** Пользователь изменил имя **/
    NAME("profile_name_edit"),
    /** Пользователь изменил возраст **/
    AGE("profile_age_edit"),
    /** Пользователь изменил пол **/
    SEX("profile_sex_edit"),
    /** Подтверждение сохранения данных профиля **/
    YES("profile_save_changes_yes"),
    /** Отмена сохранения данных профиля **/
    NO("profile_save_changes_no"),
    /** Отправка актуальных данных профиля на сервер **/
    UPDATE("profile_edit_data_send");

    /**
     * NAME, AGE, SEX and LANGUAGE mark separate field edits; YES and NO answer the save prompt,
     * and UPDATE marks sending profile data to the server.
     */
    override val value: String = value
}
