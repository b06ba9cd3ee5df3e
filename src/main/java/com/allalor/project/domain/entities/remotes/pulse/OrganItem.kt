package com.allalor.project.domain.entities.remotes.pulse

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.allalor.project.domain.entities.enums.Organ
import com.allalor.project.domain.entities.enums.OrganState
import java.io.Serializable

/**
 * Состояние органа пациента
 *
 * @param organ код органа
 * @param state состояние органа
 * @param symptoms симптомы, потенциально угрожающие данному органу
 * @param recommendations рекомендации по лечению
 * @see Organ
 * @see OrganState
 */
data class OrganItem(
    @Expose
    @SerializedName("name")
    val organ: Organ,
    @Expose
    @SerializedName("state")
    val state: OrganState,
    @Expose
    @SerializedName("symptoms")
    val symptoms: List<SymptomRecommendation>?,
    @Expose
    @SerializedName("recommendations")
    val recommendations: List<SymptomRecommendation>?
) : Serializable
