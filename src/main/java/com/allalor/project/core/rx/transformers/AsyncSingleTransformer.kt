/*
 * Moves a Single's subscription work onto the RxJava IO scheduler and delivers its success or
 * error on the Android main thread.
 */
package com.allalor.project.core.rx.transformers

import com.allalor.project.domain.entities.rx.transformers.SimpleSingleTransformer

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AsyncSingleTransformer<T> : SimpleSingleTransformer<T> {
    override fun apply(upstream: Single<T>): SingleSource<T> = upstream
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
}
