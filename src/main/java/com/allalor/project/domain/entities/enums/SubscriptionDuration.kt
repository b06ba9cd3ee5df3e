package com.allalor.project.domain.entities.enums

import com.google.gson.annotations.JsonAdapter
import com.allalor.project.domain.adapters.ValuedEnumAdapter

/**
 * value is a month count stored as a Short, read through ValuedEnumAdapter.
 */
@JsonAdapter(ValuedEnumAdapter::class)
enum class SubscriptionDuration(
    override val value: Short
) : ValuedEnum<Short> {
    /*
        Значение [MONTH] описывает подписку на один месяц
     */
    MONTH(1), // 1 month
    /*
        Значение [YEAR] описывает подписку на один год
     */
    YEAR(12) // 12 months
}
