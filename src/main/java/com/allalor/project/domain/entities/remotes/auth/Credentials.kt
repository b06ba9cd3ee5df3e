/*
 * Gson model pairing a nested DeviceDetails object, under device_info, with optional device id,
 * login and region strings.
 */
package com.allalor.project.domain.entities.remotes.auth

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.allalor.project.domain.entities.remotes.device.DeviceDetails
import java.io.Serializable

/**
 * Only deviceDetails is required; deviceId alone stays mutable after construction.
 */
data class Credentials(
        @SerializedName("device_info")
        @Expose
        val deviceDetails: DeviceDetails,
        @SerializedName("device_id")
        @Expose
        var deviceId: String? = null,
        @SerializedName("login")
        @Expose
        val login: String?= null,
        @SerializedName("region")
        @Expose
        val region: String? = null
) : Serializable
