/*
 * Keeps a pair only when the bpm of its second element, a PulseInfo, is not zero, so a negative
 * bpm still passes.
 */
package com.allalor.project.core.rx.watch

import com.allalor.project.domain.entities.PulseInfo
import io.reactivex.functions.Predicate

object PulseNonZeroPredicate : Predicate<Any> {
    override fun test(it: Any): Boolean {
        return ((it as Pair<*, *>).second as PulseInfo).bpm != 0
    }
}
