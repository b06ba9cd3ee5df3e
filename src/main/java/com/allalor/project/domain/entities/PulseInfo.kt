package com.allalor.project.domain.entities

import java.io.Serializable

/**
 * Pulse found in a signal: [bpm] beats per minute, 0 when the signal was rejected. The native
 * core fills it in PulseValidation.jniValidateSignal; the sensor controllers build it from the
 * rate their device reports.
 */
data class PulseInfo(
    val bpm: Int
) : Serializable
