/*
 * Gson model for a device's manufacturer and model, nested as device_info by both credential
 * classes.
 */
package com.allalor.project.domain.entities.remotes.device

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * manufacturer is mutable; both fields default to null.
 */
data class DeviceDetails(
        @SerializedName("manufacturer")
        @Expose
        var manufacturer: String? = null,
        @SerializedName("model")
        @Expose
        val model: String? = null
): Serializable
