/*
 * Saves a pulse measurement stamped with the current UTC time through the pulse use case, and
 * delivers the mapped result to the view model's insert observer.
 */
package com.allalor.project.presentation.ui.activities

import com.allalor.project.domain.entities.remotes.pulse.PulseMeasurement

import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneOffset

internal class InsertPulseMeasurementRequest constructor(val activity: PulseWaveActivity) : () -> Unit {
    override fun invoke() {
        activity.run {
            // Stores a fresh request bound to the same activity in internetRequest before doing
            // any work.
            internetRequest = InsertPulseMeasurementRequest(this)
            val bpm = 0
            val time = OffsetDateTime.now(ZoneOffset.UTC)
            PulseMeasurement(
                    time = time,
                    bpm = bpm)
                    .also {
                        val insertObserver = viewModel.insertObserver
                        // The shared insert observer is unsubscribed before it is subscribed to
                        // the new save.
                        insertObserver.unsubscribe(false)
                        val pulseUseCase = viewModel.pulseUseCase
                        // PulseMeasurementMapper replaces the saved value with the measurement's
                        // bpm, which is 0 here.
                        pulseUseCase.databaseBoundary.savePulse(it)
                                .map(PulseMeasurementMapper(it))
                                .compose(pulseUseCase.intTransformer)
                                .subscribeWith(insertObserver)
                    }
        }
    }
}
