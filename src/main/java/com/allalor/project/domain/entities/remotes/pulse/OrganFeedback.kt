package com.allalor.project.domain.entities.remotes.pulse

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.allalor.project.domain.entities.enums.Organ
import java.io.Serializable

/**
 * Данные по органу пациента
 *
 * @param organ код органа
 * @param symptoms описание симптомов, потенциально угрожающих данному органу
 * @param recommendations рекомендации по лечению
 * @param locale локализация
 * @see Organ
 */
data class OrganFeedback(
    @Expose
    @SerializedName("name")
    val organ: Organ,
    @Expose
    @SerializedName("symptoms")
    val symptoms: List<Feedback>?,
    @Expose
    @SerializedName("recommendations")
    val recommendations: List<Feedback>?,
    @Expose
    @SerializedName("locale")
    val locale: String?
) : Serializable
