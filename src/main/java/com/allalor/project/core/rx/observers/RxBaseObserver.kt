package com.allalor.project.core.rx.observers

import io.reactivex.disposables.Disposable

/**
 * Holds the subscription of an observer together with the progress and error callbacks of its
 * view model.
 */
open class RxBaseObserver(
  val progressFunc: (Boolean) -> Unit,
  val errorFunc: (Throwable) -> Unit
) {

  var disposable: Disposable? = null

  /**
   * Drops the running subscription, if any, and reports the given progress state.
   */
  fun unsubscribe(progress: Boolean) {
    disposable?.dispose()
    disposable = null
    progressFunc(progress)
  }
}
