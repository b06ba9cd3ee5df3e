/*
 * Wraps the activity's soundManager property so it can be read and written directly, and changes
 * made through either side are seen by both.
 */
package com.allalor.project.presentation.ui.activities

import com.allalor.project.core.sound.SoundManager
import com.allalor.project.presentation.activities.pulsewave.views.PulseWaveActivity

internal class SoundManagerReference constructor(val activity: PulseWaveActivity) {
    var value: SoundManager
        get() = activity.soundManager
        set(value) {
            activity.soundManager = value
        }
}
