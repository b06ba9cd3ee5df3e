package com.allalor.project.domain.entities.remotes.pulse

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import org.threeten.bp.OffsetDateTime
import java.io.Serializable

/**
 * Результат измерения пульса.
 *
 * @param id идентификатор измерения
 * @param dateTime время измерения пульса
 * @param value значение пульса
 */
data class PulseMeasurement(
    @Expose
    @SerializedName("id")
    val id: Long? = null,
    @Expose
    @SerializedName("ctime")
    val dateTime: OffsetDateTime? = null,
    @Expose
    @SerializedName("value")
    var value: Int? = null
) : Serializable
