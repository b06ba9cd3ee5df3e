/*
 * States ExtraModel picks from tariff, readiness, problem flag and count.
 */
package com.allalor.project.presentation.activities.recommendations.entities

enum class ExtraType {
    OK,
    PROBLEM,
    UNKNOWN_TARIFF,
    UNKNOWN_READY,
    UNKNOWN_ZERO
}
