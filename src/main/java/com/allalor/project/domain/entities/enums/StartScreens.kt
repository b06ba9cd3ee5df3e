package com.allalor.project.domain.entities.enums

/**
 * Welcome screens; value is the step number shown in the toolbar ("step N/5").
 */
enum class StartScreens(override val value: Int) : ValuedEnum<Int> {
    FIRST(1),
    SECOND(2),
    THIRD(3),
    FOURTH(4),
    FIFTH(5)
}
