package com.allalor.project.domain.entities.balancer

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The balancer's answer to which server address serves this device.
 *
 * @property [ip] the server's IP address.
 */
data class ResolveInfo(
    @Expose
    @SerializedName("ip")
    val ip: String
) : Serializable
