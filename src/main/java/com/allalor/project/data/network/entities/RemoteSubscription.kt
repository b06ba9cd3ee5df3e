/*
 * Maps a subscription response from JSON into one immutable value holding the plan type, its start
 * and end times, an expiry flag, a prolong step, the remaining quota and total count per service,
 * and a price list per service. Each property maps to one JSON key through its SerializedName.
 */
package com.allalor.project.data.network.entities

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.allalor.project.data.network.entities.enums.RemoteSubscriptionType
import java.io.Serializable
import org.threeten.bp.OffsetDateTime

/**
 * Gson fills this class without calling its constructor, so a key missing from the JSON leaves a
 * non-null property null, or zero if it is numeric. Java serialization of an instance needs each
 * property's runtime value to be Serializable. For the price lists, that means their concrete list
 * class.
 */
data class RemoteSubscription(
    @SerializedName("type")
    @Expose
    val subscriptionType: RemoteSubscriptionType,

    @SerializedName("start_date")
    @Expose
    val startDateTime: OffsetDateTime,

    @SerializedName("end_date")
    @Expose
    val endDateTime: OffsetDateTime,

    @SerializedName("is_expired")
    @Expose
    val isExpired: Boolean,

    @SerializedName("prolong_step")
    @Expose
    val prolongStep: Short,

    @SerializedName("tests_left")
    @Expose
    val measurementsLeft: Long,

    @SerializedName("recos_left")
    @Expose
    val recommendationsLeft: Long,

    @SerializedName("precritical_left")
    @Expose
    val risksLeft: Long,

    @SerializedName("acupureco_left")
    @Expose
    val acupunctureLeft: Long,

    @SerializedName("drugsreco_left")
    @Expose
    val drugsLeft: Long,

    @SerializedName("reportraw_left")
    @Expose
    val reportsLeft: Long,

    @SerializedName("herbreco_left")
    @Expose
    val herbalLeft: Long,

    @SerializedName("nbr_of_tests")
    @Expose
    val measurementsCount: Int,

    @SerializedName("nbr_of_precritical")
    @Expose
    val risksCount: Int,

    @SerializedName("nbr_of_acupureco")
    @Expose
    val acupunctureCount: Int,

    @SerializedName("nbr_of_drugsreco")
    @Expose
    val drugsCount: Int,

    @SerializedName("nbr_of_reportraw")
    @Expose
    val reportsCount: Int,

    @SerializedName("nbr_of_herbreco")
    @Expose
    val herbalCount: Int,

    @SerializedName("subs_prices")
    @Expose
    val subscriptionPrices: List<Long>,

    @SerializedName("test_prices")
    @Expose
    val measurementPrices: List<Long>,

    @SerializedName("acupureco_prices")
    @Expose
    val acupuncturePrices: List<Long>,

    @SerializedName("drugsreco_prices")
    @Expose
    val drugsPrices: List<Long>,

    @SerializedName("reportraw_prices")
    @Expose
    val reportsPrices: List<Long>,

    @SerializedName("herbreco_prices")
    @Expose
    val herbalPrices: List<Long>
) : Serializable
