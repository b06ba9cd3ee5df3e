/*
 * States RisksModel picks; PROBLEM means a risk object was supplied.
 */
package com.allalor.project.presentation.activities.recommendations.entities

enum class RiskType {
    OK,
    PROBLEM,
    UNKNOWN_TARIFF,
    UNKNOWN_READY,
    UNKNOWN_ZERO
}
