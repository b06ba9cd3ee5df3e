/*
 * Handles one dialog button for a SettingsFragment, PulseWaveActivity or UserDevicesActivity,
 * picked by runtime type in onClick. The private Any constructor admits only those three types, so
 * the else cast holds.
 */
package com.allalor.project.presentation.ui.fragments

import android.content.DialogInterface

import com.allalor.project.core.metrics.Metrics
import com.allalor.project.core.metrics.entities.measure.MeasureWarningEvent
import com.allalor.project.core.metrics.entities.profile.ProfileDevicesEvent
import com.allalor.project.presentation.activities.pulsewave.views.PulseWaveActivity
import com.allalor.project.presentation.activities.userdevices.views.UserDevicesActivity

import timber.log.Timber

class SettingsDialogListener3 private constructor(private val target: Any) :
    DialogInterface.OnClickListener {

    constructor(fragment: SettingsFragment) : this(fragment as Any)
    constructor(activity: PulseWaveActivity) : this(activity as Any)
    constructor(activity: UserDevicesActivity) : this(activity as Any)

    override fun onClick(di: DialogInterface, i: Int) {
        when (target) {
            is SettingsFragment -> {
                Timber.d("Camera confirmed: %s", target.source)
                // Same as the fragment's camera positive button: copying source into sourceTemp
                // accepts the new choice, so a later cancel restores to it instead of to the
                // earlier source.
                target.sourceTemp = target.source
                di.dismiss()
                target.sourceDialog = null
            }

            is PulseWaveActivity -> {
                Metrics.send(target.baseContext, MeasureWarningEvent.NO)
                // This uses cancel rather than dismiss, so a cancel listener set on the dialog
                // also runs.
                di.cancel()
            }

            else -> {
                Metrics.send(
                    (target as UserDevicesActivity).baseContext,
                    ProfileDevicesEvent.NO
                )
            }
        }
    }
}
