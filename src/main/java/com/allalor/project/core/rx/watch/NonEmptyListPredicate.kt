/*
 * Passes an Rx stream item only when it is a non-empty list.
 */
package com.allalor.project.core.rx.watch

import io.reactivex.functions.Predicate

object NonEmptyListPredicate : Predicate<Any> {
    override fun test(it: Any): Boolean {
        return (it as List<*>).isNotEmpty()
    }
}
