package com.allalor.project.domain.entities.enums

import com.google.gson.annotations.JsonAdapter
import com.allalor.project.domain.adapters.ValuedEnumAdapter

/**
 * value is the lowercase ISO 4217 code; callers uppercase it where a payment API wants the code.
 */
@JsonAdapter(ValuedEnumAdapter::class)
enum class PaymentCurrency(override val value: String) : ValuedEnum<String> {
    EUR("eur"),
    RUB("rub"),
    USD("usd")
}
