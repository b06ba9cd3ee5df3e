/*
 * Dispatches one dialog button click to the SettingsFragment, BleSupportDialog,
 * RecommendationsActivity or PhotoInstructionActivity given to its constructor, branching on the
 * target's runtime type. The private Any constructor admits only these, so the else cast holds.
 * The branches respectively turn validation off, forward the click to a listener, save a skip
 * date, or log a skip metric and cancel.
 */
package com.allalor.project.presentation.ui.fragments

import android.content.DialogInterface

import androidx.preference.PreferenceManager
import androidx.preference.SwitchPreferenceCompat

import com.allalor.project.core.metrics.Metrics
import com.allalor.project.core.metrics.entities.measure.MeasurePhotoTongueSkipEvent
import com.allalor.project.core.metrics.entities.settings.SettingsValidationEvent
import com.allalor.project.domain.entities.cache.CacheKey
import com.allalor.project.domain.entities.enums.PhotoType
import com.allalor.project.presentation.activities.pulsewave.dialogs.BleSupportDialog
import com.allalor.project.presentation.activities.pulsewave.dialogs.BleSupportDialogListener
import com.allalor.project.presentation.activities.recommendations.views.RecommendationsActivity
import com.allalor.project.presentation.ui.activities.PhotoInstructionActivity

import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneOffset

class SettingsDialogListener2 private constructor(private val target: Any) : DialogInterface.OnClickListener {

    constructor(fragment: SettingsFragment) : this(fragment as Any)
    constructor(dialog: BleSupportDialog) : this(dialog as Any)
    constructor(activity: RecommendationsActivity) : this(activity as Any)
    constructor(activity: PhotoInstructionActivity) : this(activity as Any)

    override fun onClick(di: DialogInterface, i: Int) {
        when (target) {
            is SettingsFragment -> {
                Metrics.send(target.requireContext(), SettingsValidationEvent.OFF)
                target.findPreference<SwitchPreferenceCompat>("validation")?.let {
                    // The change listener is detached while unchecking, so onPreferenceChange does
                    // not receive false and open the confirmation dialog again. It is reattached
                    // right after.
                    it.onPreferenceChangeListener = null
                    it.isChecked = false
                    it.onPreferenceChangeListener = target
                }
                target.findPreference<SwitchPreferenceCompat>("validation_rescale")?.isEnabled =
                    false
                di.dismiss()
                target.validationDialog = null
            }

            is BleSupportDialog -> {
                val previous = target.activity
                // The click is forwarded only when the dialog's activity implements
                // BleSupportDialogListener; otherwise nothing happens here.
                if (previous is BleSupportDialogListener) previous.onDialogAction(2, 0)
            }

            is RecommendationsActivity -> {
                // The expiry is fourteen days from now in UTC, stored without an offset as an
                // ISO-8601 local date-time under the enum constant's name. For example, a click at
                // 10:00 UTC stores 10:00 on the day fourteen days later; apply writes it
                // asynchronously.
                val skipDate = OffsetDateTime.now(ZoneOffset.UTC).plusDays(14)
                val skipDateString = skipDate.toLocalDateTime().toString()
                val key = CacheKey.DISCLAIMER_RESULTS_SKIP_DATE_EXPIRE.name
                PreferenceManager.getDefaultSharedPreferences(target).edit()
                        .putString(key, skipDateString).apply()
                di.dismiss()
            }

            else -> {
                val activity = target as PhotoInstructionActivity
                if (activity.photoType == PhotoType.TONGUE) {
                    Metrics.send(activity.baseContext, MeasurePhotoTongueSkipEvent.NO)
                }
                di.cancel()
            }
        }
    }
}
