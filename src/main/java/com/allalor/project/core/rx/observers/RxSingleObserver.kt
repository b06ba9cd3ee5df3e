/*
 * Runs a Single and forwards its value, wrapped in EventArgs, to a lifecycle-aware LiveData that
 * callers attach to through observe. Errors, and progress when requested, go to the functions
 * passed to the base class.
 */
package com.allalor.project.core.rx.observers

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.allalor.project.core.lifecycle.PendingLiveData
import com.allalor.project.core.system.EventArgs

import io.reactivex.Single

class RxSingleObserver<T>(progressFunc: (Boolean) -> Unit, errorFunc: (Throwable) -> Unit)
  : RxBaseObserver(progressFunc, errorFunc) {

  private val successData by lazy { PendingLiveData<EventArgs<T>>() }

  private val successFunc: (T) -> Unit = { value ->
    successData.value = EventArgs(value)
  }

  fun observe(owner: LifecycleOwner, function: (EventArgs<T>) -> Unit) {
    successData.observe(owner, Observer { function(it!!) })
  }

  fun subscribe(single: Single<T>, showProgress: Boolean) {
    // A new Single is ignored while an earlier subscription is still active.
    if (disposable == null || disposable?.isDisposed == true) {
      disposable = if (showProgress) {
        single
          .doOnSubscribe { progressFunc(true) }
          .doFinally { progressFunc(false) }
          .subscribe({ successFunc(it) }, { errorFunc(it) })
      } else {
        single.subscribe({ successFunc(it) }, { errorFunc(it) })
      }
    }
  }
}
