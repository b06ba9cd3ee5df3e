/*
 * Describes an amount to pay, with optional action type, volume, extension length, payment method
 * and a two-step flag, each mapped to a JSON key through Gson.
 */
package com.allalor.project.domain.entities.remotes.user

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.allalor.project.domain.entities.enums.ActionType
import com.allalor.project.domain.entities.enums.PaymentMethod
import java.io.Serializable

/**
 * The twoStepsPayment default of false applies to Kotlin construction, not to Gson's reflective
 * creation.
 */
data class PaymentSum(
    @Expose @SerializedName("amount")
    val amount: Long,
    @Expose @SerializedName("type")
    val actionType: ActionType? = null,
    @Expose @SerializedName("volume")
    val volume: Int? = null,
    @Expose @SerializedName("prolong_by")
    val prolongBy: Short? = null,
    @Expose @SerializedName("two_steps_payment")
    val twoStepsPayment: Boolean = false,
    @Expose @SerializedName("method")
    val method: PaymentMethod? = null,
) : Serializable
