/*
 * Wraps a list of SignalSample objects under the JSON key "items" for Gson, and is
 * Java-Serializable.
 */
package com.allalor.project.domain.entities.remotes.pulse

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.allalor.project.domain.entities.SignalSample
import java.io.Serializable

data class PulseItems(
    @Expose
    @SerializedName("items")
    val items: List<SignalSample>
) : Serializable
