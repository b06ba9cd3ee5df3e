/*
 * Describes one promocode as Gson maps it from JSON keys such as pk, atime and is_expired; Gson
 * has no built-in OffsetDateTime handling, so reading the three timestamps depends on how the Gson
 * instance is configured.
 */
package com.allalor.project.domain.entities.remotes.user

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.allalor.project.domain.entities.enums.PromocodeType
import java.io.Serializable
import org.threeten.bp.OffsetDateTime

/**
 * Gson fills these fields without calling this constructor, so a missing key can leave a non-null
 * property null.
 */
data class Promocode(
    @Expose
    @SerializedName("pk")
    val promocodeId: Long,
    @Expose
    @SerializedName("type")
    val promocodeType: PromocodeType,
    @Expose
    @SerializedName("atime")
    val activationTime: OffsetDateTime,
    @Expose
    @SerializedName("ctime")
    val creationTime: OffsetDateTime,
    @Expose
    @SerializedName("utime")
    val usingTime: OffsetDateTime,
    @Expose
    @SerializedName("code")
    val code: String,
    @Expose
    @SerializedName("is_expired")
    val isExpired: Boolean,
    @Expose
    @SerializedName("used")
    val isUsed: Boolean,
    @Expose
    @SerializedName("validity")
    val validity: Long,
    @Expose
    @SerializedName("value")
    val value: Long
) : Serializable
