package com.allalor.project.domain.entities.remotes.pulse

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Предкритическое состояние
 *
 * @param code код проблемы
 * @param title заголовок проблемы
 * @param description описание проблемы
 */
data class Precritical(
    @Expose
    @SerializedName("code")
    val code: String,
    @Expose
    @SerializedName("title")
    val title: String? = null,
    @Expose
    @SerializedName("description")
    val description: String? = null
) : Serializable
