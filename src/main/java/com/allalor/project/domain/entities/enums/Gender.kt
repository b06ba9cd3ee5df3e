package com.allalor.project.domain.entities.enums

import com.google.gson.annotations.JsonAdapter
import com.allalor.project.domain.adapters.ValuedEnumAdapter

/**
 * value is the code stored in the research table and exchanged with the server (ISO/IEC 5218
 * numbering).
 */
@JsonAdapter(ValuedEnumAdapter::class)
enum class Gender(override val value: Byte) : ValuedEnum<Byte> {
    MALE(1),
    FEMALE(2)
}
