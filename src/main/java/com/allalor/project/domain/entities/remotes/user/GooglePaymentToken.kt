package com.allalor.project.domain.entities.remotes.user

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The Google Pay token that confirms a payment.
 */
data class GooglePaymentToken(
    @Expose
    @SerializedName("token")
    val token: String
) : Serializable
