/*
 * Finishes a measurement when the combined SignalInfo arrives: it stops the watch measurement,
 * then reports the final state and the signal to the listener.
 */
package com.allalor.project.core.rx.watch

import com.allalor.project.domain.entities.SignalInfo
import io.reactivex.functions.Consumer

class SignalCompletedConsumer(private val callbacks: WatchCallbacks) : Consumer<Any> {
    override fun accept(it: Any) {
        val signal = it as SignalInfo
        callbacks.stopMeasurement()
        // stopMeasurement has already reported state (false, false, true), so the listener sees
        // that first and this one second.
        callbacks.eventListener!!.onImageProcessingStateChanged(false, false, false)
        callbacks.eventListener!!.onSignalProcessingCompleted(signal)
    }
}
