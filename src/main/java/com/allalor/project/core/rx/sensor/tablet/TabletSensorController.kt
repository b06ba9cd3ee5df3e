/*
 * BaseSourceController whose processing never runs: isProcessingEnabled reports false, release and
 * stopProcessing do nothing, and startProcessing always throws BluetoothErrorException.
 */
package com.allalor.project.core.rx.sensor.tablet

import com.allalor.project.core.rx.basesource.BaseSourceController

@Suppress("unused")
class TabletSensorController : BaseSourceController {

    override fun isProcessingEnabled(): Boolean = false

    override fun release() {}

    /**
     * Callers must be ready to catch this exception on every call.
     */
    override fun startProcessing() {
        if (BleNode.getInstance().isConnected) {
            throw BluetoothErrorException("No sensor detected")
        } else {
            throw BluetoothErrorException("No sensor detected")
        }
    }

    override fun stopProcessing() {}
}
