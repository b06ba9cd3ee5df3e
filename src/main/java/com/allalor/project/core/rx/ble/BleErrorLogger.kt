/*
 * Logs the message of each connection error at debug level.
 */
package com.allalor.project.core.rx.ble

import io.reactivex.functions.Consumer

import timber.log.Timber

object BleErrorLogger : Consumer<Any> {
    override fun accept(error: Any) {
        val throwable = error as Throwable
        Timber.d("errorConnect: ${throwable.message}")
    }
}
