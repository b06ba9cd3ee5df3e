package com.allalor.project.domain.entities.enums

/**
 * User's confirmation state of a symptom or recommendation: confirmed, put down to other causes,
 * not confirmed, or not to be used (a cached result).
 */
enum class FeedbackState {
    CONFIRMED,
    OTHER_CAUSES,
    NOT_CONFIRMED,
    DO_NOT_USE
}
