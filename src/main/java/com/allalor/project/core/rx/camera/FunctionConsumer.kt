/*
 * Adapts a Kotlin lambda to an RxJava Consumer.
 */
package com.allalor.project.core.rx.camera

import io.reactivex.functions.Consumer

class FunctionConsumer(private val function: (Any) -> Unit) : Consumer<Any> {
    override fun accept(param: Any) = function.invoke(param)
}
