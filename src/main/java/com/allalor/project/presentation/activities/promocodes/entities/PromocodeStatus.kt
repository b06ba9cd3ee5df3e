/*
 * Three promocode states, each tagged with a byte value; Gson reads and writes the enum through
 * ValuedEnumAdapter.
 */
package com.allalor.project.presentation.activities.promocodes.entities

import com.google.gson.annotations.JsonAdapter
import com.allalor.project.domain.adapters.ValuedEnumAdapter
import com.allalor.project.domain.entities.enums.ValuedEnum

@JsonAdapter(ValuedEnumAdapter::class)
enum class PromocodeStatus(override val value: Byte) : ValuedEnum<Byte> {
    EXPIRED(0),
    USED(1),
    ACTIVE(2)
}
