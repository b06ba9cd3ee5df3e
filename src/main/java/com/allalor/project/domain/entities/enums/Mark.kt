package com.allalor.project.domain.entities.enums

import com.google.gson.annotations.JsonAdapter
import com.allalor.project.domain.adapters.ValuedEnumAdapter

/**
 * Circumstances of a measurement chosen by the user; value is the number stored in the research
 * table and exchanged with the server.
 */
@JsonAdapter(ValuedEnumAdapter::class)
enum class Mark(override val value: Int) : ValuedEnum<Int> {
    NOTHING(0),
    AFTER_WAKE_UP(1),
    ONE_HOUR_AFTER_EATING(2),
    BEFORE_BEDTIME(3),
    NIGHT_AWAKENING(4),
    HIGH_FATIGUE(5),
    EMOTIONAL_RISE(6),
    AT_WORK(7),
    DURING_PHYSICAL_ACTIVITY(8),
    AFTER_DOING_SPORTS(9)
}
