/*
 * Merges a list of (samples, PulseInfo) pairs into one SignalInfo, concatenating the samples in
 * list order and taking the integer mean of the bpm values.
 */
package com.allalor.project.core.rx.watch

import com.allalor.project.domain.entities.PulseInfo
import com.allalor.project.domain.entities.SignalInfo
import com.allalor.project.domain.entities.SignalSample
import io.reactivex.functions.Function

object SignalInfoMapper : Function<Any, Any> {
    override fun apply(it: Any): Any {
        val signalSamples: MutableList<SignalSample> = mutableListOf()
        var bpm = 0
        (it as List<Pair<List<SignalSample>, PulseInfo>>).forEach { pair ->
            signalSamples.addAll(pair.first)
            bpm += pair.second.bpm
        }
        // Integer division truncates: bpm 70 and 73 give 143 / 2 = 71. An empty list divides by
        // zero and throws.
        return SignalInfo(signalSamples, PulseInfo((bpm / it.size).toInt()))
    }
}
