/*
 * Callback that receives whether GPS is currently enabled, as one Boolean flag.
 */
package com.allalor.project.core.rx.ble.gps

interface OnGpsListener {

    fun gpsStatus(isGPSEnable: Boolean)
}
