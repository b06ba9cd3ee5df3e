/*
 * Wraps a single locale string under the JSON key locale.
 */
package com.allalor.project.domain.entities.remotes.pulse

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * When locale is null, Gson leaves the key out by default unless serializeNulls is enabled.
 */
data class LocaleBody(@Expose @SerializedName("locale") val locale: String?) : Serializable
