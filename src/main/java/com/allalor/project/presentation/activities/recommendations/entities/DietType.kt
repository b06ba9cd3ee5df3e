package com.allalor.project.presentation.activities.recommendations.entities

import com.google.gson.annotations.JsonAdapter
import com.allalor.project.domain.adapters.ValuedEnumAdapter
import com.allalor.project.domain.entities.enums.ValuedEnum

/**
 * Constants expose fixed string codes as value; renaming a constant leaves its code unchanged.
 */
@JsonAdapter(ValuedEnumAdapter::class)
enum class DietType(override val value: String) : ValuedEnum<String> {
    MINIMIZE("R1"),
    MAXIMIZE("R2"),
    CONSISTENCY("R3"),
    SPICES("R4"),
    LIQUID("R5")
}
