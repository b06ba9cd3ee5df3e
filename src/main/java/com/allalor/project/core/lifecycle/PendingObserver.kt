/*
 * Wraps an observer so that it receives a value only after the wrapper was marked pending.
 * Delivery clears the mark.
 */
package com.allalor.project.core.lifecycle

import androidx.lifecycle.Observer

import com.allalor.project.core.system.EventArgs

class PendingObserver<T : EventArgs<*>>(val observer: Observer<in T>) : Observer<T> {

    /**
     * Starts false, so a newly added observer gets nothing until the next `setValue`.
     */
    var pending = false

    override fun onChanged(event: T) {
        if (pending) {
            pending = false
            observer.onChanged(event)
        }
    }
}
