/*
 * Starts processing on click. With a watch sensor it proceeds only when the watch connection
 * status content equals 2, and a null status does nothing. Any other sensor type proceeds at once.
 */
package com.allalor.project.presentation.ui.activities

import android.view.View

internal class ComponentsClickListener constructor(val activity: PulseWaveActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        if (activity.sensorType == "watch") {
            if (activity.watchConnectionStatus?.value?.content == 2) {
                activity.onButtonProcessingClick()
            }
        } else if (activity.sensorType == "ble") {
            activity.onButtonProcessingClick()
        } else {
            activity.onButtonProcessingClick()
        }
    }
}
