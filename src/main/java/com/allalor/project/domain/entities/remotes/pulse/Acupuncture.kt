/*
 * Serializable Gson model of an acupuncture entry: an id, a code, and original and display titles.
 */
package com.allalor.project.domain.entities.remotes.pulse

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * No defaults exist, so each key is expected in the JSON.
 */
data class Acupuncture(
    @Expose
    @SerializedName("id")
    val id: Long,
    @Expose
    @SerializedName("code")
    val code: String,
    @Expose
    @SerializedName("orig_title")
    val titleOriginal: String,
    @Expose
    @SerializedName("title")
    val title: String
) : Serializable
