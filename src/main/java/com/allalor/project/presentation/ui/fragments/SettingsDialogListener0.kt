/*
 * Routes one dialog button click to whichever of four screens built the listener. The private Any
 * constructor is reachable only through the public SettingsFragment, HistoryActivity,
 * PulseWaveActivity and PaymentSettingsActivity constructors, and onClick branches on the target's
 * runtime type. That is why the else branch can cast without a check.
 */
package com.allalor.project.presentation.ui.fragments

import android.content.DialogInterface
import androidx.preference.ListPreference
import com.allalor.project.core.metrics.Metrics
import com.allalor.project.core.metrics.entities.measure.MeasureWarningEvent
import com.allalor.project.domain.entities.cache.PrefKey
import com.allalor.project.presentation.activities.history.views.HistoryActivity
import com.allalor.project.presentation.activities.pulsewave.views.PulseWaveActivity
import com.allalor.project.presentation.ui.activities.PaymentSettingsActivity
import timber.log.Timber

class SettingsDialogListener0 private constructor(private val target: Any) : DialogInterface.OnClickListener {

    constructor(fragment: SettingsFragment) : this(fragment as Any)
    constructor(activity: HistoryActivity) : this(activity as Any)
    constructor(activity: PulseWaveActivity) : this(activity as Any)
    constructor(activity: PaymentSettingsActivity) : this(activity as Any)

    override fun onClick(di: DialogInterface, i: Int) {
        when (target) {
            is SettingsFragment -> {
                Timber.d("Camera canceled to %s", target.sourceTemp)
                // These are the same steps as the fragment's camera negative button. The list is
                // restored to sourceTemp and the change handler reruns while sourceDialog is still
                // set, so the nested call cannot open a second dialog.
                target.findPreference<ListPreference>(PrefKey.SOURCE.value)?.let {
                    it.value = target.sourceTemp.value
                    target.onPreferenceChange(it, target.sourceTemp.value)
                }
                di.dismiss()
                target.sourceDialog = null
            }
            is HistoryActivity -> {
                target.startSubscriptionActivity()
                // This uses cancel rather than dismiss, so any cancel listener set on the dialog
                // also runs.
                di.cancel()
            }
            is PulseWaveActivity -> {
                Metrics.send(target.baseContext, MeasureWarningEvent.SETTINGS)
                target.startPreferencesActivity()
                di.cancel()
            }
            else -> {
                (target as PaymentSettingsActivity).patchSubscription()
            }
        }
    }

}
