/*
 * Pairs each incoming sample list with the native validation result for it, reading two validation
 * switches from default shared preferences through the context held by WatchCallbacks.
 */
package com.allalor.project.core.rx.watch

import androidx.preference.PreferenceManager
import com.allalor.project.core.rx.PulseValidation
import com.allalor.project.domain.entities.SignalSample
import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.rxkotlin.Observables

class SignalValidationMapper(private val callbacks: WatchCallbacks) : Function<Any, Any> {

    override fun apply(it: Any): Any {
        val obs3 = Observable.just(it as List<SignalSample>)
        // The native check runs while apply executes, not on subscription; the returned Observable
        // only emits one Pair(samples, result).
        return Observables.zip(
            obs3,
            Observable.just(
                PulseValidation.jniValidateSignal(
                    it,
                    !PreferenceManager.getDefaultSharedPreferences(callbacks.activityContext!!).getBoolean("validation", false),
                    PreferenceManager.getDefaultSharedPreferences(callbacks.activityContext!!).getBoolean("validation_rescale", true)
                )
            )
        )
    }
}
