package com.allalor.project.domain.entities.remotes.pulse

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * A raw report ordered for a result.
 *
 * @property [id] the report's id.
 */
data class ReportRaw(
    @Expose
    @SerializedName("id")
    val id: String
) : Serializable
