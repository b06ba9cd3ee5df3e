package com.allalor.project.core.metrics.entities.profile

import com.allalor.project.core.metrics.entities.BaseEvent

/**
 * Экран управления устройствами для передачи данных
 */
enum class ProfileDevicesEvent(value: String) : BaseEvent {
    /** Подтверждение удаления устройства **/
    YES("profile_delete_device_yes"),
    /** Отмена удаления устройства **/
    NO("profile_delete_device_no"),
    /** Старт удаления устройства **/
    DELETE_START("profile_delete_device"),
    /** Удаление девайса инициализировано на сервере **/
    DELETE_SUCCESS("profile_delete_device_server"),
    /** Ошибка при удалении девайса на сервере **/
    DELETE_FAIL("profile_delete_device_error");

    /**
     * DELETE_START, then DELETE_SUCCESS or DELETE_FAIL for the server result; YES and NO are the
     * confirmation answers.
     */
    override val value: String = value
}
