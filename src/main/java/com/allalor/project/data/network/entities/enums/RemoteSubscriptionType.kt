/*
 * Lists the subscription types exchanged with the server, each with a fixed Byte value, and has
 * Gson convert them through ValuedEnumAdapter.
 */
package com.allalor.project.data.network.entities.enums

import com.google.gson.annotations.JsonAdapter
import com.allalor.project.domain.adapters.ValuedEnumAdapter
import com.allalor.project.domain.entities.enums.ValuedEnum

@Suppress("EnumEntryName")
@JsonAdapter(ValuedEnumAdapter::class)
enum class RemoteSubscriptionType(override val value: Byte): ValuedEnum<Byte> {
    TRIAL(0),
    FREE(1),
    STANDARD(2),
    PREMIUM(3),
    PRO_FREE(4),
    PRO_1(5),
    PRO_2(6)
}
