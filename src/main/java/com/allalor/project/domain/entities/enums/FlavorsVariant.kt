package com.allalor.project.domain.entities.enums

/**
 * Product flavour of the build; value is the flavour name that BuildConfig.FLAVOR contains.
 */
enum class FlavorsVariant(override val value: String) : ValuedEnum<String> {
    OMNIO("omnio"),
    PULSE("pulse"),
    SOUND("sound"),
    O2("o2")
}
