package com.allalor.project.domain.entities.remotes.auth

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * `Challenge` — это ответ сервера в случае неуспешной авторизации по паре логин-пароль.
 *
 * @property [refreshToken] описывает refresh token (токен обновления пары токенов) пользователя в запросах к серверу.
 * @property [backUrl] описывает URL возврата.
 *
 */
data class Challenge(
    @Expose
    @SerializedName("refresh")
    val refreshToken: String,

    @Expose
    @SerializedName("back")
    val backUrl: String
) : Serializable
