/*
 * Holds one tariff as parsed from JSON: a currency, a subscription type, counts for six kinds of
 * item, a price list per kind, and discount price lists for subscriptions and tests only. Gson
 * binds each property to the JSON key named in @SerializedName, and Serializable lets the object
 * and its lists go through Java serialization.
 */
package com.allalor.project.domain.entities.remotes.user

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.allalor.project.domain.entities.enums.PaymentCurrency
import com.allalor.project.domain.entities.enums.SubscriptionType
import java.io.Serializable

/**
 * The EUR currency default applies only when Kotlin code calls the constructor; Gson's reflective
 * parsing, lacking a no-argument constructor, skips it, so a missing "currency" key leaves the
 * field null.
 */
data class Tariff(
    @Expose @SerializedName("currency") val currency: PaymentCurrency = PaymentCurrency.EUR,
    @Expose @SerializedName("nbr_of_tests") val measurementsCount: Int,
    @Expose @SerializedName("nbr_of_precritical") val risksCount: Int,
    @Expose @SerializedName("nbr_of_acupureco") val acupunctureCount: Int,
    @Expose @SerializedName("nbr_of_drugsreco") val drugsCount: Int,
    @Expose @SerializedName("nbr_of_reportraw") val reportsCount: Int,
    @Expose @SerializedName("nbr_of_herbreco") val herbalCount: Int,
    @Expose @SerializedName("type") val subscriptionType: SubscriptionType,
    @Expose @SerializedName("subs_prices") val subscriptionPrices: MutableList<Long>,
    @Expose @SerializedName("test_prices") val measurementPrices: MutableList<Long>,
    @Expose @SerializedName("precritical_prices") val risksPrices: MutableList<Long>,
    @Expose @SerializedName("acupureco_prices") val acupuncturePrices: MutableList<Long>,
    @Expose @SerializedName("drugsreco_prices") val drugsPrices: MutableList<Long>,
    @Expose @SerializedName("reportraw_prices") val reportsPrices: MutableList<Long>,
    @Expose @SerializedName("herbreco_prices") val herbalPrices: MutableList<Long>,
    @Expose @SerializedName("discount_subs_prices") val subscriptionDiscountPrices: MutableList<Long>,
    @Expose @SerializedName("discount_test_prices") val measurementDiscountPrices: MutableList<Long>
) : Serializable
