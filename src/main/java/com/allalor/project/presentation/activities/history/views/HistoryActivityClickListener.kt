/*
 * Handles the positive button of dialogs shown by four screens; each constructor stores its host
 * and a classId that onClick switches on. The HistoryActivity case opens subscriptions, and the
 * PulseWaveActivity case logs a metric and starts image processing. The SymptomsActivity case
 * stores a disclaimer skip date, and the SelectLanguageDialogFragment case forwards the chosen
 * language to the fragment's activity.
 */
package com.allalor.project.presentation.activities.history.views

import android.content.DialogInterface

import androidx.preference.PreferenceManager

import com.allalor.project.core.metrics.Metrics
import com.allalor.project.core.metrics.entities.measure.MeasureWarningEvent
import com.allalor.project.domain.entities.cache.CacheKey
import com.allalor.project.presentation.activities.pulsewave.views.PulseWaveActivity
import com.allalor.project.presentation.activities.symptoms.views.SymptomsActivity
import com.allalor.project.presentation.fragments.selectlanguage.views.SelectLanguageDialogFragment

import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneOffset

class HistoryActivityClickListener : DialogInterface.OnClickListener {

    private var classId = 0

    private var historyActivity: HistoryActivity? = null
    private var pulseWaveActivity: PulseWaveActivity? = null
    private var symptomsActivity: SymptomsActivity? = null
    private var selectLanguageDialogFragment: SelectLanguageDialogFragment? = null

    constructor(activity: HistoryActivity) {
        classId = 0
        historyActivity = activity
    }

    constructor(activity: PulseWaveActivity) {
        classId = 1
        pulseWaveActivity = activity
    }

    constructor(activity: SymptomsActivity) {
        classId = 2
        symptomsActivity = activity
    }

    constructor(fragment: SelectLanguageDialogFragment) {
        classId = 3
        selectLanguageDialogFragment = fragment
    }

    override fun onClick(dialogInterface: DialogInterface?, id: Int) {
        when (classId) {
            0 -> {
                historyActivity!!.apply {
                    startSubscriptionActivity()
                    // Unlike dismiss, cancel runs the dialog's cancel listener, which in
                    // HistoryActivity clears its dialog field.
                    dialogInterface?.cancel()
                }
            }
            1 -> {
                val context = pulseWaveActivity!!.baseContext
                Metrics.send(context, MeasureWarningEvent.YES)

                pulseWaveActivity!!.apply {
                    startImageProcessing()
                    // Dismiss does not fire the cancel listener, so the PulseWaveActivity branch
                    // of HistoryActivityCancelListener does not run on this path.
                    dialogInterface?.dismiss()
                }
            }
            2 -> {
                val context = symptomsActivity!!
                // Fourteen days after the current UTC time, stored as ISO local date-time text
                // with no offset.
                val skipDate = OffsetDateTime.now(ZoneOffset.UTC).plusDays(14).toLocalDateTime().toString()

                val sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context)
                val editor = sharedPrefs.edit().apply {
                    putString(CacheKey.DISCLAIMER_SYMPTOMS_SKIP_DATE_EXPIRE.name, skipDate)
                }
                editor.apply()

                dialogInterface?.dismiss()
            }
            3 -> {
                val selectedLanguageModel = selectLanguageDialogFragment?.selectedLanguageModel
                // Nothing happens unless a language was picked and the activity implements
                // OnDialogSelectLanguageListener; this branch does not close the dialog itself.
                if (selectedLanguageModel != null) {
                    val activity = selectLanguageDialogFragment?.activity
                    when (activity) {
                        is SelectLanguageDialogFragment.OnDialogSelectLanguageListener -> {
                            activity.onDialogSelectLanguage(dialogInterface!!, selectedLanguageModel)
                        }
                    }
                }
            }
            else -> {

            }
        }
    }

}
