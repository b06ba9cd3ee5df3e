/*
 * Gson model carrying a Google token with the same device_id, device_info and region keys as
 * Credentials.
 */
package com.allalor.project.domain.entities.remotes.auth

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.allalor.project.domain.entities.remotes.device.DeviceDetails
import java.io.Serializable

/**
 * googleToken and deviceDetails have no defaults; deviceId and region are mutable and may be set
 * later.
 */
data class GoogleAuthCredentials(
        @Expose
        @SerializedName("google_token")
        val googleToken: String,
        @Expose
        @SerializedName("device_id")
        var deviceId: String? = null,
        @Expose
        @SerializedName("device_info")
        val deviceDetails: DeviceDetails,
        @Expose
        @SerializedName("region")
        var region: String? = null
        ) : Serializable
