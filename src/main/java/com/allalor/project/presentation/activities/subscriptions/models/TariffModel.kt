/*
 * Holds one tariff's prices, quantities and flags for data binding and derives display values from
 * them. Prices arrive as Long minor units and are scaled to Double amounts. The subscription type
 * selects the title and content string resources and decides whether the selection flag is
 * exposed.
 */
package com.allalor.project.presentation.activities.subscriptions.models

import androidx.databinding.BaseObservable

import com.allalor.project.domain.entities.enums.PaymentCurrency
import com.allalor.project.domain.entities.enums.SubscriptionDuration
import com.allalor.project.domain.entities.enums.SubscriptionType

import java.io.Serializable

import ru.nlpproject.omnio.R

class TariffModel(
    isBadGuys: Boolean,
    currency: PaymentCurrency,
    regularPrice: Long,
    discountPrice: Long,
    type: SubscriptionType,
    duration: SubscriptionDuration,
    selected: Boolean,
    analysisPrice: Long,
    discountAnalysisPrice: Long,
    analysisQnt: Int,
    risksPrice: Long,
    risksQnt: Int,
    reportPrice: Long,
    drugsPrice: Long,
    drugsQnt: Int,
    acupuncturePrice: Long,
    acupunctureQnt: Int,
    herbalPrice: Long,
    herbalQnt: Int,
): BaseObservable(), Serializable {

    val type: SubscriptionType = type

    val contentId: Int
        get() {
            // FREE, TRIAL, STANDARD and PREMIUM get the ordinary content text. The remaining
            // types, PRO_FREE, PRO_1 and PRO_2, fall to the pro text.
            return when (type) {
                SubscriptionType.FREE, SubscriptionType.TRIAL, SubscriptionType.STANDARD, SubscriptionType.PREMIUM -> {
                    R.string.subscription_content_ordinary
                }
                else -> R.string.subscription_content_pro
            }
        }

    private val isBadGuys = isBadGuys

    private val currency = currency

    val duration = duration

    val regularPrice = regularPrice

    val discountPrice = discountPrice

    val selected = selected

    val analysisPrice = analysisPrice

    val discountAnalysisPrice = discountAnalysisPrice

    val analysisQnt = analysisQnt

    val risksPrice = risksPrice

    val risksQnt = risksQnt

    val reportPrice = reportPrice

    val drugsPrice = drugsPrice

    val drugsQnt = drugsQnt

    val acupuncturePrice = acupuncturePrice

    val acupunctureQnt = acupunctureQnt

    val herbalPrice = herbalPrice

    val herbalQnt = herbalQnt

    // Prices are stored in minor currency units
    val cost: Double
        get() = regularPrice / 100.0

    /**
     * Dividing by 100.0 keeps the fraction: a discountPrice of 1999 yields 19.99, where integer
     * division would give 19.
     */
    val costDiscount: Double
        get() = discountPrice / 100.0

    val currencySymbol: String
        get() {
            // There is no else branch, so adding a PaymentCurrency value stops this from compiling
            // until that value gets a symbol.
            return when (currency) {
                PaymentCurrency.EUR -> "€"
                PaymentCurrency.USD -> "$"
                PaymentCurrency.RUB -> "₽"
            }
        }

    /**
     * This is null for FREE, PRO_FREE and TRIAL, and the other four types return selected. For
     * example, a PREMIUM tariff with selected set to true yields true.
     */
    val subscribed: Boolean?
        get() {
            return when (type) {
                SubscriptionType.FREE, SubscriptionType.PRO_FREE, SubscriptionType.TRIAL -> null
                SubscriptionType.PRO_1, SubscriptionType.PRO_2, SubscriptionType.STANDARD, SubscriptionType.PREMIUM -> selected
            }
        }

    val titleId: Int
        get() {
            // FREE and PRO_FREE share the free title. Every type is listed, so no else branch is
            // needed.
            return when (type) {
                SubscriptionType.FREE,
                SubscriptionType.PRO_FREE -> R.string.free

                SubscriptionType.STANDARD -> R.string.standard

                SubscriptionType.PREMIUM -> R.string.premium

                SubscriptionType.PRO_1 -> R.string.pro_1

                SubscriptionType.PRO_2 -> R.string.pro_2

                SubscriptionType.TRIAL -> R.string.trial
            }
        }

}
