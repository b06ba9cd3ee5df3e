package com.allalor.project.domain.entities.enums

import com.google.gson.annotations.JsonAdapter
import com.allalor.project.domain.adapters.ValuedEnumAdapter

/**
 * The value codes run from 0 to 6 with no gaps and in declaration order, so here value equals
 * ordinal. Inserting a tier in the middle breaks that match. Byte caps the codes at 127.
 */
@JsonAdapter(ValuedEnumAdapter::class)
enum class SubscriptionType(
    override val value: Byte
) : ValuedEnum<Byte> {
    /*
        Значение [TRIAL] описывает пробную подписку на приложение
     */
    TRIAL(0), // trial
    /*
        Значение [FREE] описывает бесплатную подписку на приложение
     */
    FREE(1), // free
    /*
        Значение [STANDARD] описывает стандартную подписку на приложение
     */
    STANDARD(2),
    /*
        Значение [PREMIUM] описывает премиум подписку на приложение
     */
    PREMIUM(3),
    /*
        Значение [PRO_FREE] описывает профессиональную бесплатную подписку на приложение
     */
    PRO_FREE(4),
    /*
        Значение [PRO_1] описывает профессиональную подписку на приложение
     */
    PRO_1(5),
    /*
        Значение [PRO_2] описывает профессиональную подписку на приложение
     */
    PRO_2(6)
}
