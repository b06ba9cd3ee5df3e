package com.allalor.project.domain.entities.enums

/**
 * Source of the pulse signal; value is what the SOURCE preference stores.
 */
enum class SourceType(override val value: String) : ValuedEnum<String> {
    CAMERA("camera"),
    BERRY("berry"),
    ACTENZO("actenzo"),
    WATCH("watch")
}
