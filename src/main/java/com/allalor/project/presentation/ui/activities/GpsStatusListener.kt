/*
 * Stores each GPS status on the activity before asking it to re-check location for BLE, so the
 * check sees the new value.
 */
package com.allalor.project.presentation.ui.activities

import com.allalor.project.core.rx.ble.gps.OnGpsListener

internal class GpsStatusListener constructor(val activity: PulseWaveActivity) : OnGpsListener {
    override fun gpsStatus(isGPSEnable: Boolean) {
        activity.isGps = isGPSEnable
        activity.checkLocationForBle()
    }
}
