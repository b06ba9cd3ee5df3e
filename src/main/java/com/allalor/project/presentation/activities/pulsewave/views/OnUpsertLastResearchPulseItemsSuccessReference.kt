/*
 * Works directly on the bound PulseWaveActivity's own state instead of delegating to one of its
 * methods, using its soundManager, dialog and dialogDisplaying flag in that order.
 */
package com.allalor.project.presentation.activities.pulsewave.views

import com.allalor.project.core.system.EventArgs

import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

import ru.nlpproject.omnio.R

/**
 * Bound reference to [PulseWaveActivity.onUpsertLastResearchPulseItemsSuccess].
 * Plays the stop sound, waits briefly and then shows the activity's dialog.
 */
internal class OnUpsertLastResearchPulseItemsSuccessReference(boundReceiver: Any)
    : FunctionReferenceImpl(1, boundReceiver, PulseWaveActivity::class.java,
        "onUpsertLastResearchPulseItemsSuccess",
        "onUpsertLastResearchPulseItemsSuccess(Lcom/allalor/project/core/system/EventArgs;)V",
        0), Function1<EventArgs<Unit>, Any?> {

    override fun invoke(p1: EventArgs<Unit>) {
        val activity = (receiver as PulseWaveActivity).apply {
            soundManager.play(R.raw.tonometer_stop)
        }
        try {
            // The 500 ms pause runs on whichever thread invokes this callback; an interrupt cuts
            // it short and is ignored.
            Thread.sleep(500)
        } catch (ignore: InterruptedException) {}

        activity.dialog?.apply {
            // The isShowing check keeps an already visible dialog from being shown again; a null
            // dialog skips this step and leaves dialogDisplaying unchanged.
            if (!isShowing) {
                activity.dialogDisplaying = true
                show()
            }
        }
    }

}
