/*
 * Opens SettingsActivity and then cancels the dialog rather than dismissing it, so the dialog's
 * cancel listener also runs.
 */
package com.allalor.project.presentation.ui.activities

import android.content.DialogInterface
import android.content.Intent
import com.allalor.project.presentation.activities.pulsewave.views.PulseWaveActivity

internal class BluetoothErrorSettingsClickListener constructor(val activity: PulseWaveActivity) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        activity.startActivity(Intent(activity, SettingsActivity::class.java))
        di.cancel()
    }
}
