package com.allalor.project.core.processors

import com.allalor.project.core.rx.basesource.BaseSourceEventListener
import com.allalor.project.domain.entities.SignalSample

/**
 * Hands every sample of a source to its listener as it arrives, before the source batches it.
 */
class SignalProcessor(private val eventListener: BaseSourceEventListener) {

    fun emitValue(sample: SignalSample) {
        eventListener.onImageProcessed(sample)
    }
}
