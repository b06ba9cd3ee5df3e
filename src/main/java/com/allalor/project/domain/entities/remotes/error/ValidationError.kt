/*
 * Gson model of a validation error: a numeric code, info text and version, each defaulted when its
 * key is absent.
 */
package com.allalor.project.domain.entities.remotes.error

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ValidationError(
    @Expose
    @SerializedName("code")
    val code: Int = 0,
    @Expose
    @SerializedName("info")
    val info: String = "",
    @Expose
    @SerializedName("version")
    val version: String = ""
)
