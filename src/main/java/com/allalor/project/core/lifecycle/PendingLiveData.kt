/*
 * Delivers each value set on this LiveData at most once to each observer. Every registered
 * observer is wrapped in a PendingObserver and kept in `observers`. `setValue` marks all wrappers
 * pending before dispatch, so when LiveData replays the stored value on reactivation, the wrappers
 * drop it.
 */
package com.allalor.project.core.lifecycle

import androidx.collection.ArraySet
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.allalor.project.core.system.EventArgs

class PendingLiveData<T : EventArgs<*>> : MutableLiveData<T>() {

    /**
     * Holds the wrappers, not the caller's observers. `setValue` reaches the pending flags only
     * through this set.
     */
    val observers: ArraySet<PendingObserver<in T>> = ArraySet()

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        val pendingObserver = PendingObserver(observer)
        observers.add(pendingObserver)
        super.observe(owner, pendingObserver)
    }

    override fun observeForever(observer: Observer<in T>) {
        val pendingObserver = PendingObserver(observer)
        observers.add(pendingObserver)
        super.observeForever(pendingObserver)
    }

    /**
     * Callers usually pass their own observer, so the matching wrapper is looked up by its wrapped
     * observer. Only the first match is removed.
     */
    override fun removeObserver(observer: Observer<in T>) {
        if (observer is PendingObserver) {
            observers.remove(observer)
            super.removeObserver(observer)
        } else {
            observers.find { it.observer == observer }?.let {
                observers.remove(it)
                super.removeObserver(it)
            }
        }
    }

    /**
     * Flags must be set before `super.setValue`, because dispatch happens inside that call.
     */
    override fun setValue(args: T?) {
        observers.forEach { it.pending = true }
        super.setValue(args)
    }
}
