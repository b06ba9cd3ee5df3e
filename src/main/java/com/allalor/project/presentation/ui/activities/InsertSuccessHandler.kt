/*
 * After a successful insert, plays the stop tone, waits, finishes this activity and opens
 * MeasurementActivity with the pulse value as the BPM extra.
 */
package com.allalor.project.presentation.ui.activities

import android.content.Intent

import com.allalor.project.core.system.EventArgs
import com.allalor.project.domain.entities.ExtraKey

import ru.nlpproject.omnio.R

internal class InsertSuccessHandler constructor(val activity: PulseWaveActivity) : (EventArgs<Int?>) -> Unit {
    override fun invoke(p: EventArgs<Int?>) = activity.run {
        soundManager.play(R.raw.tonometer_stop)
        try {
            // Blocks the calling thread for 500 ms, and an interruption is ignored.
            Thread.sleep(500)
        } catch (e: InterruptedException) {
        }
        finish()
        val intent = Intent(activity, MeasurementActivity::class.java)
        // A null content throws here, after finish has already been called.
        intent.putExtra(ExtraKey.BPM.name, p.content!!)
        startActivity(intent)
    }
}
