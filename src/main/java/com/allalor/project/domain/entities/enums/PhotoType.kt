package com.allalor.project.domain.entities.enums

/**
 * Photos taken for a research, in the order the photo instruction walks through them; value is
 * the file name of the photo in the research's folder, where the upload worker looks for it.
 */
enum class PhotoType(override val value: String) : ValuedEnum<String> {
    LHAND("lhand.jpeg"),
    RHAND("rhand.jpeg"),
    TONGUE("tongue.jpeg")
}
