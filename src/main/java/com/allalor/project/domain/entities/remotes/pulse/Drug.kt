/*
 * Describes one drug entry, the element type of CalcResult's drugs_recos list.
 */
package com.allalor.project.domain.entities.remotes.pulse

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * All five fields are non-nullable, and orig_title is stored separately from title as
 * titleOriginal.
 */
data class Drug(@Expose @SerializedName("id") val id: Long,
                @Expose @SerializedName("description") val description: String,
                @Expose @SerializedName("orig_title") val titleOriginal: String,
                @Expose @SerializedName("title") val title: String,
                @Expose @SerializedName("url") val url: String) : Serializable
