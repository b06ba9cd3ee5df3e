package com.allalor.project.data.network.entities

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import org.threeten.bp.OffsetDateTime
import java.io.Serializable

/**
 * Class representation from json.
 */
data class RemoteDevice (
    @Expose @SerializedName("atime") val lastAccessedTime: OffsetDateTime,
    @Expose @SerializedName("ctime") val createdTime: OffsetDateTime,
    @Expose @SerializedName("device_id") val deviceId: String,
    @Expose @SerializedName("id") val primaryKey: Long,
    @Expose @SerializedName("manufacturer") val manufacturer: String? = null,
    @Expose @SerializedName("model") val model: String? = null
) : Serializable
