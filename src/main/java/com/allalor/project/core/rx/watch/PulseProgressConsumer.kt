/*
 * Handles each (samples, PulseInfo) pair by reporting the pulse to the listener held in the shared
 * WatchCallbacks and, while steps remain and a measurement is running, asking the watch for the
 * next one.
 */
package com.allalor.project.core.rx.watch

import com.allalor.project.domain.entities.PulseInfo
import io.reactivex.functions.Consumer
import timber.log.Timber

class PulseProgressConsumer(private val callbacks: WatchCallbacks) : Consumer<Any> {
    override fun accept(it: Any) {
        val pair = it as Pair<*, *>
        Timber.d("initProcessing: ${((pair.second as PulseInfo).bpm)}")
        // A bpm of zero or below is reported as a validation error with the counter unchanged;
        // only a positive bpm advances the step before it is reported.
        if ((pair.second as PulseInfo).bpm <= 0) {
            callbacks.eventListener!!.onValidationError(callbacks.measurementCounter, pair.second as PulseInfo)
        } else {
            callbacks.eventListener!!.onImageProcessingProgress(++callbacks.measurementCounter, pair.second as PulseInfo)
        }
        // Example: with maxStep 3 and the counter at 2, a positive bpm makes the counter 3, so no
        // further request or timer is started.
        if (callbacks.measurementCounter < callbacks.maxStep && callbacks.isMeasurement) {
            callbacks.sendQuery("/measurement")
            callbacks.startTimerMeasurement()
        }
    }
}
