/*
 * Rx Action that ends the watch measurement through the shared WatchCallbacks.
 */
package com.allalor.project.core.rx.watch

import io.reactivex.functions.Action

class StopMeasurementAction(private val callbacks: WatchCallbacks) : Action {
    override fun run() {
        callbacks.stopMeasurement()
    }
}
