/*
 * Adapts a Kotlin (Throwable) -> Unit function to an Rx Consumer, casting each item to Throwable.
 */
package com.allalor.project.core.rx.watch

import io.reactivex.functions.Consumer

class ThrowableFunctionConsumer(private val function: (Throwable) -> Unit) : Consumer<Any> {
    override fun accept(it: Any) {
        function.invoke(it as Throwable)
    }
}
