package com.allalor.project.domain.entities.remotes.pulse

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.allalor.project.domain.entities.enums.Gender
import java.io.Serializable

/**
 * Информация об установленном пользователем возрасте/имени/поле.
 *
 * @param age указанный пользователем возраст
 * @param fullName указанное имя
 * @param gender указанный пол
 */
data class ProfileOverride(
    @Expose
    @SerializedName("byear")
    val age: Byte? = null,
    @Expose
    @SerializedName("full_name")
    val fullName: String? = null,
    @Expose
    @SerializedName("gender")
    val gender: Gender? = null
) : Serializable
