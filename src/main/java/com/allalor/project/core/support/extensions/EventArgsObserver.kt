package com.allalor.project.core.support.extensions

import androidx.lifecycle.Observer

import com.allalor.project.core.system.EventArgs

/**
 * Forwards each LiveData value to the lambda; non-EventArgs values fail the cast with
 * ClassCastException.
 */
class EventArgsObserver(private val function: (EventArgs<*>) -> Unit) : Observer<Any> {
    override fun onChanged(t: Any) {
        function.invoke(t as EventArgs<*>)
    }
}
