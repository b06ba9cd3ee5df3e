/*
 * Forwards each Boolean progress event unchanged to the activity's onAsyncOperationProgress.
 */
package com.allalor.project.presentation.ui.activities

import com.allalor.project.core.system.EventArgs
import com.allalor.project.presentation.activities.pulsewave.views.PulseWaveActivity

internal class AsyncOperationProgressHandler constructor(val activity: PulseWaveActivity) : (EventArgs<Boolean>) -> Unit {
    override fun invoke(p: EventArgs<Boolean>) = activity.onAsyncOperationProgress(p)
}
