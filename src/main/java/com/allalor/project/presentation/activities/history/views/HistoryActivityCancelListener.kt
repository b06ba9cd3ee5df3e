/*
 * Handles dialog cancellation for two screens. On a HistoryActivity it clears the tracked dialog
 * so a new one may open, and on a PulseWaveActivity it makes the processing button clickable
 * again.
 */
package com.allalor.project.presentation.activities.history.views

import android.content.DialogInterface

import com.google.android.material.button.MaterialButton
import com.allalor.project.presentation.activities.pulsewave.views.PulseWaveActivity

import ru.nlpproject.omnio.R

class HistoryActivityCancelListener: DialogInterface.OnCancelListener {

    /**
     * Stays 0 for the HistoryActivity constructor and becomes 1 for the PulseWaveActivity one,
     * which selects the branch in onCancel.
     */
    private var classId = 0

    private var historyActivity: HistoryActivity? = null
    private var pulseWaveActivity: PulseWaveActivity? = null

    constructor(activity: HistoryActivity) {
        classId += 0
        historyActivity = activity
    }

    constructor(activity: PulseWaveActivity) {
        classId += 1
        pulseWaveActivity = activity
    }

    override fun onCancel(dialogInterface: DialogInterface?) {
        when (classId) {
            0 -> {
                historyActivity!!.apply {
                    dialog = null
                }
            }
            1 -> {
                pulseWaveActivity!!.apply {
                    findViewById<MaterialButton>(R.id.btn_processing)!!.isClickable = true
                }
            }
        }
    }

}
