/*
 * Describes a user as parsed from JSON: profile fields, a balance with its currency, an optional
 * Subscription and a role, each bound to its JSON key and Serializable.
 */
package com.allalor.project.domain.entities.remotes.user

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.allalor.project.domain.entities.enums.Gender
import com.allalor.project.domain.entities.enums.PaymentCurrency
import com.allalor.project.domain.entities.enums.UserRole
import java.io.Serializable

/**
 * Since age has no default, no no-argument constructor exists, so Gson parsing skips defaults such
 * as weight 0 and role ORDINARY.
 */
data class User(
    @Expose @SerializedName("age") val age: Byte?,
    @Expose @SerializedName("full_name") val fullName: String? = null,
    @Expose @SerializedName("gender") val gender: Gender? = null,
    @Expose @SerializedName("weight") val weight: Short = 0,
    @Expose @SerializedName("email") val email: String? = null,
    @Expose @SerializedName("language") val language: String? = null,
    @Expose @SerializedName("balance") val balance: Long = 0,
    @Expose @SerializedName("currency") val currency: PaymentCurrency = PaymentCurrency.EUR,
    @Expose @SerializedName("subscription") val subscription: Subscription? = null,
    @Expose @SerializedName("role") val userRole: UserRole = UserRole.ORDINARY
) : Serializable
