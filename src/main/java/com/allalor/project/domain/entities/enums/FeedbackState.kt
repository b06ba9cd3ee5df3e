package com.allalor.project.domain.entities.enums

/**
 * User's confirmation state of a symptom or recommendation.
 */
enum class FeedbackState {
    DO_NOT_USE
}
