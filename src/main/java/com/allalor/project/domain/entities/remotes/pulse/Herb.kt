/*
 * Describes one herb entry, the element type of CalcResult's herb_recos list.
 */
package com.allalor.project.domain.entities.remotes.pulse

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Unlike Drug, it has an inn field instead of description and orig_title, and all four fields are
 * non-nullable.
 */
data class Herb(@Expose @SerializedName("id") val id: Long,
                @Expose @SerializedName("inn") val inn: String,
                @Expose @SerializedName("title") val title: String,
                @Expose @SerializedName("url") val url: String) : Serializable
