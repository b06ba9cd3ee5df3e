package com.allalor.project.domain.interactors.base

import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Base of the interactors: runs the [Single] of [createSingle] on [scheduler], delivers its
 * outcome on [postScheduler] and keeps the subscription until [dispose].
 *
 * @param R type of the result.
 * @param P type of the parameters (Unit when none are needed).
 */
abstract class BaseInteractor<R, P>(
    private val scheduler: Scheduler,
    private val postScheduler: Scheduler
) {

    private val disposables = CompositeDisposable()

    /**
     * The last request made through [invoke], kept so that [invokeLatestRequest] can repeat it.
     */
    private var latestRequest: (() -> Unit)? = null

    /**
     * The work of the interactor for the given parameters.
     */
    protected abstract fun createSingle(params: P): Single<R>

    /**
     * Subscribes to [createSingle]. onSubscribe is called first, then onSuccess or onError, and
     * onFinally after either of them (or after disposal).
     */
    operator fun invoke(
        params: P,
        onSubscribe: (Disposable) -> Unit,
        onFinally: () -> Unit,
        onSuccess: (R) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        latestRequest = { invoke(params, onSubscribe, onFinally, onSuccess, onError) }
        disposables.add(
            createSingle(params)
                .subscribeOn(scheduler)
                .observeOn(postScheduler)
                .doOnSubscribe(onSubscribe)
                .doFinally(onFinally)
                .subscribe(onSuccess, onError)
        )
    }

    /**
     * Repeats the last request with the same parameters and callbacks; does nothing if there was
     * none.
     */
    fun invokeLatestRequest() {
        latestRequest?.invoke()
    }

    /**
     * Disposes the running subscriptions; the interactor can be invoked again afterwards.
     */
    fun dispose() {
        disposables.clear()
    }
}
