package com.allalor.project.presentation.ui.activities

import com.allalor.project.core.system.EventArgs

/**
 * Passes each progress event unchanged to the activity's onAsyncOperationProgress.
 */
internal class AsyncOperationProgressHandler constructor(val activity: PulseWaveActivity) : (EventArgs<Boolean?>) -> Unit {
    override fun invoke(p: EventArgs<Boolean?>) = activity.onAsyncOperationProgress(p)
}
