package com.allalor.project.domain.entities.enums

import com.google.gson.annotations.JsonAdapter
import com.allalor.project.domain.adapters.ValuedEnumAdapter

/**
 * Enumeration аккаунтов библиотеки Pulse.
 *
 * @property [ORDINARY] описывает обычного пользователя библиотеки Pulse.
 * @property [PROFESSIONAL] описывает профессионального пользователя библиотеки Pulse.
 *
 */
@JsonAdapter(ValuedEnumAdapter::class)
enum class UserRole(override val value: Byte) : ValuedEnum<Byte> {

    /**
     * Codes start at 2, so value differs from ordinal. Compare roles by value.
     */
    ORDINARY(2),

    PROFESSIONAL(3)

}
