package com.allalor.project.domain.entities.enums

/**
 * Outcome of the server's validation of a pulse wave (CalcResult.success).
 */
enum class PulseValidated {
    VALID,
    ERROR
}
