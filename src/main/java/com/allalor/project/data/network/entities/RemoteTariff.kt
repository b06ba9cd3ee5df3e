package com.allalor.project.data.network.entities

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.allalor.project.data.network.entities.enums.RemoteSubscriptionType
import com.allalor.project.domain.entities.enums.PaymentCurrency
import java.io.Serializable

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
    val subscriptionPrices: List<Long>,
    @SerializedName("test_prices")
    @Expose
    val measurementPrices: List<Long>,
    @SerializedName("precritical_prices")
    @Expose
    val risksPrices: List<Long>,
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
    val herbalPrices: List<Long>,
    @SerializedName("discount_subs_prices")
    @Expose
    val subscriptionDiscountPrices: List<Long>,
    @SerializedName("discount_test_prices")
    @Expose
    val measurementDiscountPrices: List<Long>
) : Serializable
