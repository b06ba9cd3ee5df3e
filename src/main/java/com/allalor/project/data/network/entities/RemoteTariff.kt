/*
 * Describes the JSON shape of a tariff. It holds a currency, a count for each of several services,
 * a subscription type, a list of Long prices for each service, and discount price lists for
 * subscriptions and measurements. Each property is bound to its JSON key by @SerializedName, so
 * renaming a Kotlin property leaves the wire format unchanged, while editing the key string
 * changes it. @Expose marks every field for a Gson instance that serializes only exposed fields.
 */
package com.allalor.project.data.network.entities

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.allalor.project.data.network.entities.enums.RemoteSubscriptionType
import com.allalor.project.domain.entities.enums.PaymentCurrency
import java.io.Serializable

/**
 * When the constructor is called from Kotlin, only currency may be omitted, and it then falls back
 * to EUR. Because the class implements Serializable, Java serialization of a tariff also needs
 * RemoteSubscriptionType and the list contents to be serializable.
 */
data class RemoteTariff(
    @SerializedName("currency")
    @Expose
    val currency: PaymentCurrency = PaymentCurrency.EUR,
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
    @SerializedName("type")
    @Expose
    val subscriptionType: RemoteSubscriptionType,
    @SerializedName("subs_prices")
    @Expose
    val subscriptionPrices: MutableList<Long>,
    @SerializedName("test_prices")
    @Expose
    val measurementPrices: MutableList<Long>,
    @SerializedName("precritical_prices")
    @Expose
    val risksPrices: MutableList<Long>,
    @SerializedName("acupureco_prices")
    @Expose
    val acupuncturePrices: MutableList<Long>,
    @SerializedName("drugsreco_prices")
    @Expose
    val drugsPrices: MutableList<Long>,
    @SerializedName("reportraw_prices")
    @Expose
    val reportsPrices: MutableList<Long>,
    @SerializedName("herbreco_prices")
    @Expose
    val herbalPrices: MutableList<Long>,
    @SerializedName("discount_subs_prices")
    @Expose
    val subscriptionDiscountPrices: MutableList<Long>,
    @SerializedName("discount_test_prices")
    @Expose
    val measurementDiscountPrices: MutableList<Long>
) : Serializable
