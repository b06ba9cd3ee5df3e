package com.allalor.project.presentation.ui.activities

import com.allalor.project.domain.entities.remotes.pulse.PulseMeasurement

// Answers a saved measurement with its pulse value
internal class PulseMeasurementMapper constructor(private val measurement: PulseMeasurement) : (Any) -> Int {
    /**
     * A null bpm maps to 0. The saved value passed in is ignored.
     */
    override fun invoke(saved: Any): Int = measurement.bpm ?: 0
}
