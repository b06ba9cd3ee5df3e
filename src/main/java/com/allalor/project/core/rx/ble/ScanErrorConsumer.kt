package com.allalor.project.core.rx.ble

import io.reactivex.functions.Consumer

/**
 * Passed as the scan's error consumer so a scan failure ends the stream without an unhandled-error
 * report.
 */
object  ScanErrorConsumer: Consumer<Throwable> {
    override fun accept(it: Throwable) {
        // scan errors are ignored
    }
}
