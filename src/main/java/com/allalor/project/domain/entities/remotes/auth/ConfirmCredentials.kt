package com.allalor.project.domain.entities.remotes.auth

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.allalor.project.domain.entities.remotes.device.DeviceDetails

import java.io.Serializable

/**
 * `ConfirmCredentials` — это данные, необходимые для запроса «вход» на сервер для подтверждения аккаунта.
 *
 * @property [login] содержит логин (почту) пользователя.
 * @property [password] содержит пароль пользователя.
 * @property [confirmCode] содержит код пользователя для входа в аккаунт.
 * @property [deviceId] содержит уникальный идентификатор устройства пользователя.
 * @property [deviceDetails] описывает данные об устройстве пользователя.
 *
 */
data class ConfirmCredentials(
    @Expose
    @SerializedName("device_info")
    val deviceDetails: DeviceDetails,

    @Expose
    @SerializedName("device_id")
    var deviceId: String? = null,

    @Expose
    @SerializedName("confirm_code")
    val confirmCode: String,

    @Expose
    @SerializedName("login")
    val login: String,

    @Expose
    @SerializedName("password")
    val password: String
) : Serializable
