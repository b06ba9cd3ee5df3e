package com.allalor.project.domain.entities.enums

/**
 * Photos taken for a research, in the order the photo instruction walks through them.
 */
enum class PhotoType {
    LHAND,
    RHAND,
    TONGUE
}
