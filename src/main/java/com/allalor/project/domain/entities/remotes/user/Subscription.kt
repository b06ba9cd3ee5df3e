/*
 * Holds a user's subscription state as read from JSON: its type, start and end times, an expiry
 * flag, remaining and total amounts per service, and price lists. Gson matches each property to
 * the key in its SerializedName, so the Kotlin names can change freely, but the key strings must
 * keep matching the payload.
 */
package com.allalor.project.domain.entities.remotes.user

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.allalor.project.domain.entities.enums.SubscriptionType
import java.io.Serializable
import org.threeten.bp.OffsetDateTime

/**
 * Every property carries Expose, so all of them are read and written even when Gson is built to
 * skip fields without that annotation. Implementing Serializable lets the object go through Java
 * serialization, which also needs its OffsetDateTime values and the runtime List instances to be
 * serializable.
 */
data class Subscription(
    @Expose
    @SerializedName("type")
    val subscriptionType: SubscriptionType,
    @Expose
    @SerializedName("start_date")
    val startDateTime: OffsetDateTime,
    @Expose
    @SerializedName("end_date")
    val endDateTime: OffsetDateTime,
    @Expose
    @SerializedName("is_expired")
    val isExpired: Boolean,
    @Expose
    @SerializedName("prolong_step")
    val prolongStep: Short,
    @Expose
    @SerializedName("tests_left")
    val measurementsLeft: Long,
    @Expose
    @SerializedName("recos_left")
    val recommendationsLeft: Long,
    @Expose
    @SerializedName("precritical_left")
    val risksLeft: Long,
    @Expose
    @SerializedName("acupureco_left")
    val acupunctureLeft: Long,
    @Expose
    @SerializedName("drugsreco_left")
    val drugsLeft: Long,
    @Expose
    @SerializedName("reportraw_left")
    val reportsLeft: Long,
    @Expose
    @SerializedName("herbreco_left")
    val herbalLeft: Long,
    @Expose
    @SerializedName("nbr_of_tests")
    val measurementsCount: Int,
    @Expose
    @SerializedName("nbr_of_precritical")
    val risksCount: Int,
    @Expose
    @SerializedName("nbr_of_acupureco")
    val acupunctureCount: Int,
    @Expose
    @SerializedName("nbr_of_drugsreco")
    val drugsCount: Int,
    @Expose
    @SerializedName("nbr_of_reportraw")
    val reportsCount: Int,
    @Expose
    @SerializedName("nbr_of_herbreco")
    val herbalCount: Int,
    @Expose
    @SerializedName("subs_prices")
    val subscriptionPrices: List<Long>,
    @Expose
    @SerializedName("test_prices")
    val measurementPrices: List<Long>,
    @Expose
    @SerializedName("acupureco_prices")
    val acupuncturePrices: List<Long>,
    @Expose
    @SerializedName("drugsreco_prices")
    val drugsPrices: List<Long>,
    @Expose
    @SerializedName("reportraw_prices")
    val reportsPrices: List<Long>,
    @Expose
    @SerializedName("herbreco_prices")
    val herbalPrices: List<Long>,
) : Serializable
