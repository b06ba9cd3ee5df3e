/*
 * Declares the callbacks through which a signal source reports its work: state changes, errors,
 * raw samples, pulse readings, progress, and completed processing steps.
 */
package com.allalor.project.core.rx.basesource

import com.allalor.project.domain.entities.PulseInfo
import com.allalor.project.domain.entities.SignalInfo
import com.allalor.project.domain.entities.SignalSample

interface BaseSourceEventListener {
    /**
     * On a forced stop, the BLE controller sends false, false, true.
     */
    fun onImageProcessingStateChanged(
        isProcessingEnabled: Boolean,
        isReady: Boolean,
        forceStopped: Boolean
    )

    fun onCameraError(e: Throwable)
    fun onImageProcessed(sample: SignalSample)
    fun onPulseInfoUpdate(incomingRaw: PulseInfo)
    fun onSignalProcessingCompleted(info: SignalInfo)
    fun onImageProcessingProgress(
        progress: Int,
        info: PulseInfo
    )
    /**
     * The BLE controller passes the time left in its window, in tenths of a second; for example,
     * 85 means 8.5 s remain.
     */
    fun onTimeIntervalProcessed(interval: Int)
    fun onValidationError(level: Int, info: PulseInfo)
    /**
     * CameraController calls it after each validated interval, whether its pulse was found or not.
     */
    fun onSequenceProcessingCompleted()
}
