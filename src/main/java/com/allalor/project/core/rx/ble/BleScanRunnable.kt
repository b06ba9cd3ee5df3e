/*
 * When run, it logs a timer stop and calls dispose on the scan view model.
 */
package com.allalor.project.core.rx.ble

import com.allalor.project.presentation.activities.blescanactivity.viewmodels.BleScanViewModel

import timber.log.Timber

class BleScanRunnable(private val model: BleScanViewModel) : Runnable {
    override fun run() {
        Timber.d("scan stopped by timer")
        model.dispose()
    }
}
