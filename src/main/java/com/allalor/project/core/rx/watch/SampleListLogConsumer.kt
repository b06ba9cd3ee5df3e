/*
 * Logs the size of each sample list passing through the stream.
 */
package com.allalor.project.core.rx.watch

import io.reactivex.functions.Consumer
import timber.log.Timber

object SampleListLogConsumer : Consumer<Any> {
    override fun accept(it: Any) {
        Timber.d("sampleList: ${(it as List<*>).size}")
    }
}
