/*
 * After a successful upsert, plays the stop tone. After 500 ms on the main thread, it shows the
 * activity's dialog if one exists and is not already showing, setting dialogDisplaying first.
 */
package com.allalor.project.presentation.ui.activities

import android.os.Handler
import android.os.Looper
import com.allalor.project.core.system.EventArgs
import com.allalor.project.presentation.activities.pulsewave.views.PulseWaveActivity

import ru.nlpproject.omnio.R

internal class UpsertSuccessHandler constructor(val activity: PulseWaveActivity) : (EventArgs<Unit>) -> Unit {
    override fun invoke(p: EventArgs<Unit>) = activity.run {
        soundManager.play(R.raw.tonometer_stop)
        // Waits 500 ms after the stop tone without blocking the UI thread.
        Handler(Looper.getMainLooper()).postDelayed({
            val dialog = dialog
            if (dialog != null && !dialog.isShowing) {
                dialogDisplaying = true
                dialog.show()
            }
        }, 500)
        // Returns Unit explicitly so the run block matches the handler's Unit result type.
        Unit
    }
}
