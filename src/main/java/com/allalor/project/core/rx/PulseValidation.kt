/*
 * Binds two native signal functions. The omnio-core library is loaded in init, so it loads on the
 * object's first use, before either external call runs.
 */
package com.allalor.project.core.rx

import com.allalor.project.domain.entities.PulseInfo
import com.allalor.project.domain.entities.SignalSample

object PulseValidation {

    init {
        System.loadLibrary("omnio-core")
    }

    external fun jniValidateSignal(
        data: List<SignalSample>?,
        useNumpy: Boolean,
        skipVerification: Boolean
    ): PulseInfo

    external fun jniMakeSound(
        data: List<SignalSample>?,
        useNumpy: Boolean
    ): ByteArray
}
