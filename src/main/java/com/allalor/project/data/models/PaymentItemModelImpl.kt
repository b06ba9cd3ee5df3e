/*
 * Turns one payment record into display values: string and drawable resource ids chosen by payment
 * type, a confirmation label, a currency symbol and a device-local date. The raw status text is
 * mapped once, at construction, into StatusType. The confirmation label reads that mapping only
 * for replenishments. Every other type depends only on whether confirmedDateTime is set.
 */
package com.allalor.project.data.models

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.databinding.BaseObservable

import com.allalor.project.domain.entities.enums.PaymentCurrency
import com.allalor.project.domain.entities.enums.PaymentType
import com.allalor.project.domain.entities.models.PaymentItemModel

import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZoneOffset
import org.threeten.bp.format.DateTimeFormatter

import ru.nlpproject.omnio.R

data class PaymentItemModelImpl(
    val initiatedDateTime: OffsetDateTime, // дата операции
    val confirmedDateTime: OffsetDateTime?, // дата подтверждения транзакции
    val type: PaymentType, // тип платежа
    val isCanceled: Boolean, // отмена платежа
    val amount: Long, // сумма платежа в текущей валюте
    val currency: PaymentCurrency, // текущая валюта
    val status: String // статус транзакции
) : BaseObservable(), PaymentItemModel {

    /**
     * For a replenishment, CREATED shows progress, REJECTED shows decline, and PAID or UNKNOWN
     * show success. Any other type shows success once it has a confirmation date.
     */
    val confirmationStatus: Int
        @StringRes
        get() = when {
            type == PaymentType.REPLENISHMENT -> {
                when (statusType) {
                    StatusType.CREATED -> R.string.subscriptions_progress
                    StatusType.REJECTED -> R.string.subscriptions_decline
                    else -> R.string.subscriptions_success
                }
            }
            confirmedDateTime != null -> R.string.subscriptions_success
            else -> R.string.subscriptions_progress
        }

    /**
     * UNKNOWN covers every status text that is not listed in the mapping.
     */
    enum class StatusType {
        CREATED,
        PAID,
        REJECTED,
        UNKNOWN
    }

    /**
     * Matching is exact and case-sensitive. "paid" and "PAID" both map to PAID, but "Paid" falls
     * to UNKNOWN. "requires_payment_method" counts as CREATED.
     */
    val statusType: StatusType = when (status) {
            "unpaid",
            "NEW",
            "FORM_SHOWED",
            "CREATED", -> StatusType.CREATED

            "REVERSED",
            "REJECTED",
            "REVOKED",
            "EXPIRED",
            "DECLINED",
            "REFUNDED" -> StatusType.REJECTED

            "succeeded",
            "CONFIRMED",
            "paid",
            "PAID" -> StatusType.PAID
            "requires_payment_method" -> StatusType.CREATED

            else -> StatusType.UNKNOWN
        }

    /**
     * The when has no else branch, so each PaymentType needs its own label here.
     */
    val name: Int
        @StringRes
        get() = when (type) {
            PaymentType.REPLENISHMENT -> R.string.refill
            PaymentType.SUSPEND -> R.string.refund_for_subscription
            PaymentType.RESUME -> R.string.subscription_activation
            PaymentType.PURCHASE -> R.string.payment_add_measurements
            PaymentType.PROLONGATION -> R.string.subscription_renewal
            PaymentType.CANCEL -> R.string.subscription_cancel
            PaymentType.RISK -> R.string.payment_add_risk
            PaymentType.DRUGS -> R.string.payment_add_drugs
            PaymentType.ACUPUNCTURE -> R.string.payment_add_acupuncture
            PaymentType.REMOTE -> R.string.payment_add_remote
            PaymentType.HERBAL -> R.string.payment_add_herbal
        }

    /**
     * Each PaymentType likewise needs its own icon.
     */
    val paymentIcon: Int
        @DrawableRes
        get() = when (type) {
            PaymentType.SUSPEND -> R.drawable.ic_refund
            PaymentType.RESUME -> R.drawable.ic_activate
            PaymentType.PURCHASE -> R.drawable.ic_buy_analysis
            PaymentType.PROLONGATION -> R.drawable.ic_prolongation
            PaymentType.REPLENISHMENT -> R.drawable.ic_card
            PaymentType.CANCEL -> R.drawable.ic_cancel
            PaymentType.RISK -> R.drawable.ic_buy_risks
            PaymentType.DRUGS -> R.drawable.ic_buy_drugs
            PaymentType.ACUPUNCTURE -> R.drawable.ic_buy_acupuncture
            PaymentType.REMOTE -> R.drawable.ic_buy_remote
            PaymentType.HERBAL -> R.drawable.ic_buy_herbal
        }

    /**
     * The euro and ruble signs are written as Unicode escapes. Each currency needs a branch.
     */
    val currencySymbol: String
        get() = when (currency) {
            PaymentCurrency.EUR -> "\u20AC"
            PaymentCurrency.RUB -> "\u20BD"
            PaymentCurrency.USD -> "$"
        }

    /**
     * The stored offset is dropped. A clock time of 23:30 is read as 23:30 UTC and shown for the
     * same instant in the device zone. On a UTC+2 device that is 01:30, so the next day is
     * printed.
     */
    val initiatedDateString: String
        get() = initiatedDateTime
            .toLocalDateTime()
            .atOffset(ZoneOffset.UTC)
            .atZoneSameInstant(ZoneId.systemDefault())
            .format(DateTimeFormatter.ofPattern("dd.MM.yyyy"))
}
