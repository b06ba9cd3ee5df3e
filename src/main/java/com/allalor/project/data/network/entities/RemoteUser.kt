/*
 * Describes the JSON shape of a user profile, mapping snake_case keys to Kotlin properties and
 * nesting a RemoteSubscription alongside domain enums for gender, currency and role.
 */
package com.allalor.project.data.network.entities

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.allalor.project.domain.entities.enums.Gender
import com.allalor.project.domain.entities.enums.PaymentCurrency
import com.allalor.project.domain.entities.enums.UserRole
import java.io.Serializable

/**
 * Only age lacks a default. Built from Kotlin, weight and balance fall back to 0, currency to EUR,
 * role to ORDINARY and the rest to null. A Byte age holds at most 127 and a Short weight at most
 * 32767.
 */
data class RemoteUser(
    @SerializedName("age")
    @Expose
    val age: Byte?,
    @SerializedName("full_name")
    @Expose
    val fullName: String? = null,
    @SerializedName("gender")
    @Expose
    val gender: Gender? = null,
    @SerializedName("weight")
    @Expose
    val weight: Short = 0,
    @SerializedName("email")
    @Expose
    val email: String? = null,
    @SerializedName("language")
    @Expose
    val language: String? = null,
    @SerializedName("balance")
    @Expose
    val balance: Long = 0,
    @SerializedName("currency")
    @Expose
    val currency: PaymentCurrency = PaymentCurrency.EUR,
    @SerializedName("subscription")
    @Expose
    val subscription: RemoteSubscription? = null,
    @SerializedName("role")
    @Expose
    val userRole: UserRole? = UserRole.ORDINARY
) : Serializable
