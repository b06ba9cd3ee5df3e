/*
 * Builds a location settings request for high-accuracy updates when constructed, and keeps it
 * beside a settings client and the system location manager, all tied to the given context. Other
 * code reads these fields to check or change location settings, and the nested listener interface
 * reports whether GPS is enabled as a single boolean.
 */
package com.allalor.project.core.rx.ble.gps

import android.content.Context
import android.location.LocationManager
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.SettingsClient

class GpsUtils(val context: Context) {

    /**
     * The client is obtained for the same context whose Activity may later show the settings
     * dialog.
     */
    val mSettingsClient: SettingsClient = LocationServices.getSettingsClient(context)
    val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    val mLocationSettingsRequest: LocationSettingsRequest

    init {
        val locationRequest = LocationRequest.create().apply {
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            // Both intervals are in milliseconds: 10 * 1000 gives 10000 ms between updates, and no
            // update comes faster than 2000 ms.
            interval = (10 * 1000).toLong()
            fastestInterval = (2 * 1000).toLong()
        }
        val builder = LocationSettingsRequest.Builder()
            .addLocationRequest(locationRequest)
        mLocationSettingsRequest = builder.build()
        builder.setAlwaysShow(true)
    }

    interface OnGpsListener {
        fun gpsStatus(isGPSEnable: Boolean)
    }
}
