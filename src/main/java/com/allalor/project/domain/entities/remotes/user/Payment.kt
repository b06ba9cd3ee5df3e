/*
 * Holds one payment as read from a remote API. Gson binds each property to the snake_case JSON key
 * named in its annotation, and Serializable lets the whole object be passed between components.
 * The nullable properties cover keys that a payment may leave out, such as confirmation time,
 * gateway, keys and QR link.
 */
package com.allalor.project.domain.entities.remotes.user

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.allalor.project.domain.entities.enums.Gateway
import com.allalor.project.domain.entities.enums.PaymentType
import java.io.Serializable
import org.threeten.bp.OffsetDateTime

/**
 * Because not every parameter has a default, Gson's reflective creation skips Kotlin defaults, so
 * absent keys stay null.
 */
data class Payment(
    @Expose @SerializedName("amount")
    val amount: Long,
    @Expose @SerializedName("canceled")
    val isCanceled: Boolean,
    @Expose @SerializedName("check_url")
    val url: String,
    @Expose @SerializedName("classifier")
    val paymentType: PaymentType,
    @Expose @SerializedName("confirmed")
    val confirmedDateTime: OffsetDateTime? = null,
    @Expose @SerializedName("id")
    val id: String,
    @Expose @SerializedName("order_id")
    val orderId: String,
    @Expose @SerializedName("status")
    val status: String,
    @Expose @SerializedName("time")
    val initiatedDateTime: OffsetDateTime,
    @Expose @SerializedName("system")
    val gateway: Gateway? = null,
    @Expose @SerializedName("public_key")
    val publicKey: String? = null,
    @Expose @SerializedName("payment_intent_client_secret")
    val clientSecret: String? = null,
    @Expose @SerializedName("qr_url")
    val qrUrl: String? = null,
) : Serializable
