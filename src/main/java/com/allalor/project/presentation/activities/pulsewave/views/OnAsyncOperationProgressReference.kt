/*
 * Wraps PulseWaveActivity.onAsyncOperationProgress as a one-argument function bound to a given
 * activity, so progress events can be passed along as a plain callback.
 */
package com.allalor.project.presentation.activities.pulsewave.views

import com.allalor.project.core.system.EventArgs

import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to [PulseWaveActivity.onAsyncOperationProgress].
 */
internal class OnAsyncOperationProgressReference(boundReceiver: Any)
    : FunctionReferenceImpl(1, boundReceiver, PulseWaveActivity::class.java,
        "onAsyncOperationProgress",
        "onAsyncOperationProgress(Lcom/allalor/project/core/system/EventArgs;)V",
        0), Function1<EventArgs<Boolean>, Any?> {

    /**
     * The stored receiver is cast on every call, so a receiver that is not a PulseWaveActivity
     * throws ClassCastException here.
     */
    override fun invoke(p1: EventArgs<Boolean>) {
        (receiver as PulseWaveActivity).onAsyncOperationProgress(p1)
    }

}
