package com.allalor.project.domain.entities.enums

import com.google.gson.annotations.JsonAdapter
import com.allalor.project.domain.adapters.ValuedEnumAdapter

/**
 * Gson hands this type to ValuedEnumAdapter rather than its default name-based enum handling. Each
 * value string matches a Stripe error code, so it must keep Stripe's exact lowercase spelling.
 * INCORRECT_CVC and INVALID_CVC are separate codes.
 */
@JsonAdapter(ValuedEnumAdapter::class)
enum class StripeErrorCode(
    override val value: String
) : ValuedEnum<String> {
    /*
        Значение [EXPIRED_CARD] – 	Истекший срок действия карты
     */
    EXPIRED_CARD("expired_card"),
    /*
        Значение [INCORRECT_NUMBER] – 	Номер карты соответствует недостаточному количеству символов или недействительному коду BIN
     */
    INCORRECT_NUMBER("incorrect_number"),
    /*
        Значение [INCORRECT_CVC] – 	Ошибка cvc-кода карты
     */
    INCORRECT_CVC("incorrect_cvc"),
    /*
        Значение [CARD_DECLINED] – 	Оплата была отклонена
     */
    CARD_DECLINED("card_declined"),
    /*
        Значение [INVALID_EXPIRY_MONTH] – 	Указан неверный месяц истечения срока действия
     */
    INVALID_EXPIRY_MONTH("invalid_expiry_month"),
    /*
        Значение [INVALID_EXPIRY_YEAR] – 	Год истечения срока действия введен неверно
     */
    INVALID_EXPIRY_YEAR("invalid_expiry_year"),
    /*
        Значение [INVALID_CVC] – 	Код CVС дополнительные цифры на оборотной стороне карты
     */
    INVALID_CVC("invalid_cvc"),
    /*
        Значение [INVALID_NUMBER] – 	Номер карты указан неверно или не существует
     */
    INVALID_NUMBER("invalid_number"),
    /*
        Значение [INVALID_CHARGE_AMOUNT] – 	Указанная Вами сумма менее минимально допустимой или более максимально допустимой суммы
     */
    INVALID_CHARGE_AMOUNT("invalid_charge_amount"),
    /*
        Значение [PROCESSING_ERROR] – 	Во время обработки в карте произошла ошибка
     */
    PROCESSING_ERROR("processing_error")
}
