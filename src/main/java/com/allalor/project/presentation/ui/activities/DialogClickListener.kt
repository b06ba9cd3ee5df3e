/*
 * Handles a click on the dialog: dismisses it, sends a forward metric for the measured side and
 * finishes the activity.
 */
package com.allalor.project.presentation.ui.activities

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent

import com.allalor.project.core.metrics.Metrics
import com.allalor.project.core.metrics.entities.measure.MeasureLeftEvent
import com.allalor.project.core.metrics.entities.measure.MeasureRightEvent
import com.allalor.project.presentation.activities.pulsewave.views.PulseWaveActivity

internal class DialogClickListener constructor(val activity: PulseWaveActivity) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        di.dismiss()
        // With useRight set, the right-side event is sent and MarkActivity is opened. Otherwise
        // the left-side event is sent and RESULT_OK is returned to the caller.
        if (activity.useRight) {
            Metrics.send(activity.baseContext, MeasureRightEvent.FORWARD)
            activity.finish()
            activity.startActivity(Intent(activity, MarkActivity::class.java))
        } else {
            Metrics.send(activity.baseContext, MeasureLeftEvent.FORWARD)
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }
    }
}
