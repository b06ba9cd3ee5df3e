/*
 * Pulse wave reading mapped to JSON by Gson: a description, left and right hand readings, and
 * optional id, time, method, locale, device details and profile override.
 */
package com.allalor.project.domain.entities.remotes.pulse

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.allalor.project.domain.entities.remotes.description.Description
import java.io.Serializable
import org.threeten.bp.OffsetDateTime

/**
 * Only method, locale, manufacturer and model are var, so they can be filled in after
 * construction.
 */
data class PulseWave(
    @SerializedName("description") @Expose val description: Description,
    @SerializedName("id") @Expose val id: Long? = null,
    @SerializedName("lhand") @Expose val leftHand: PulseItems,
    @SerializedName("rhand") @Expose val rightHand: PulseItems,
    @SerializedName("time") @Expose val dateTime: OffsetDateTime? = null,
    @SerializedName("method") @Expose var method: String? = null,
    @SerializedName("locale") @Expose var locale: String? = null,
    @SerializedName("manufacturer") @Expose var manufacturer: String? = null,
    @SerializedName("model") @Expose var model: String? = null,
    @SerializedName("profile_override") @Expose val userData: ProfileOverride? = null
) : Serializable
