/*
 * Holds authentication request data that Gson writes under the keys device_info, device_id, login
 * and password.
 */
package com.allalor.project.domain.entities.remotes.auth

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.allalor.project.domain.entities.remotes.device.DeviceDetails

import java.io.Serializable

/**
 * Only deviceDetails is required; login and password default to null, and deviceId is a var, so it
 * can be filled after construction.
 */
data class AuthCredentials(
    @Expose
    @SerializedName("device_info")
    val deviceDetails: DeviceDetails,

    @Expose
    @SerializedName("device_id")
    var deviceId: String? = null,

    @Expose
    @SerializedName("login")
    val login: String? = null,

    @Expose
    @SerializedName("password")
    val password: String? = null
) : Serializable
