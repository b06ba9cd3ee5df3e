/*
 * Declares the start, stop, status query and release calls that a signal source controller offers.
 */
package com.allalor.project.core.rx.basesource

interface BaseSourceController {
    fun startProcessing()
    fun stopProcessing()
    fun isProcessingEnabled(): Boolean
    fun release()
}
