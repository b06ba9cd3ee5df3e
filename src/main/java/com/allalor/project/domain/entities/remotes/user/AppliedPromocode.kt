package com.allalor.project.domain.entities.remotes.user

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * A promocode the user enters to apply.
 */
data class AppliedPromocode(
    @Expose
    @SerializedName("code")
    val code: String
) : Serializable
