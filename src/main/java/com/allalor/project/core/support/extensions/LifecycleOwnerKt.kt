@file:JvmName("LifecycleOwnerKt")

package com.allalor.project.core.support.extensions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

import com.allalor.project.core.system.EventArgs

/**
 * Observes the progress flags of a view model for as long as this owner lives.
 */
fun LifecycleOwner.progress(liveData: LiveData<EventArgs<Boolean>>, body: (EventArgs<Boolean>) -> Unit) =
    liveData.observe(this) { body(it) }

/**
 * Observes the errors of a view model for as long as this owner lives.
 */
fun LifecycleOwner.error(liveData: LiveData<EventArgs<Throwable>>, body: (EventArgs<Throwable>) -> Unit) =
    liveData.observe(this) { body(it) }

/**
 * Observes the results of one operation of a view model for as long as this owner lives.
 */
fun <T> LifecycleOwner.success(liveData: LiveData<EventArgs<T>>, body: (EventArgs<T>) -> Unit) =
    liveData.observe(this) { body(it) }
