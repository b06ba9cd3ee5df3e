package com.allalor.project.domain.entities

/**
 * A finished signal of one measurement: the samples in order and the pulse found in them.
 */
data class SignalInfo(
    val samples: List<SignalSample>,
    val pulseInfo: PulseInfo
)
