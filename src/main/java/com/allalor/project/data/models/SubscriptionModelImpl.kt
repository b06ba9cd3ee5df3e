package com.allalor.project.data.models

import android.view.View

import androidx.databinding.BaseObservable

import com.allalor.project.domain.entities.enums.PaymentCurrency
import com.allalor.project.domain.entities.enums.SubscriptionType
import com.allalor.project.domain.entities.models.SubscriptionModel

import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter

data class SubscriptionModelImpl(
    val type: SubscriptionType, // тип подписки
    val endDateTime: OffsetDateTime, // дата окончания подписки
    val balance: Long, // остаток на кошельке в текущей валюте
    val currency: PaymentCurrency, // текущая валюта
    val autoDebit: Boolean, // автосписание
    val nextPaymentAmount: Long, // сумма следующего платежа
    val analysisQnt: Long, // количество купленных измерений пульса
    val risksQnt: Long, // количество купленных анализов на факторы риска
    val drugsQnt: Long, // количество купленных сервисов лекарства по скидке
    val acupunctureQnt: Long, // количество купленных посещений специалиста
    val remoteQnt: Long, // количество купленных удаленных консультаций
    val herbalQnt: Long // количество купленных оздоровительных процедур
) : BaseObservable(), SubscriptionModel, View.OnClickListener {
    /**
     * UI-only state kept in the body, so it is outside equals and hashCode, and copy starts it as
     * false.
     */
    var expanded = false

    /**
     * Converts the end instant, with its own offset, to the device zone before formatting the
     * date.
     */
    fun getEndDateString(): String {
        return endDateTime.atZoneSameInstant(ZoneId.systemDefault()).format(
            DateTimeFormatter.ofPattern("dd.MM.yyyy"))
    }

    /**
     * Each click flips the expanded state and notifies bound views.
     */
    override fun onClick(view: View) {
        expanded = !expanded
        // binding id of the "expanded" property
        notifyPropertyChanged(34)
    }
}
