package com.allalor.project.domain.entities.enums

import com.google.gson.annotations.JsonAdapter
import com.allalor.project.domain.adapters.ValuedEnumAdapter

/**
 * State of an organ: the sign of value tells poor (negative) from excess (positive), its
 * magnitude (1 to 3) the level; 0 is normal.
 */
@JsonAdapter(ValuedEnumAdapter::class)
enum class OrganState(override val value: Int) : ValuedEnum<Int> {
    HIGH_POOR(-3),
    MEDIUM_POOR(-2),
    LOW_POOR(-1),
    NORMAL(0),
    LOW_EXCESS(1),
    MEDIUM_EXCESS(2),
    HIGH_EXCESS(3)
}
