package com.allalor.project.data.network.entities

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Manufacturer and model details of a device.
 */
data class RemoteDeviceDetails(
    @Expose @SerializedName("manufacturer") var manufacturer: String? = null,
    @Expose @SerializedName("model") val model: String? = null
) : Serializable
