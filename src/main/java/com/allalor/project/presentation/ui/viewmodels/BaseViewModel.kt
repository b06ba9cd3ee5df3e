/*
 * Shared view-model base that hands out progress and error callbacks. Each value is wrapped in
 * EventArgs and pushed to LiveData, which a lifecycle owner subscribes to through observe.
 * Disposables added to compositeDisposables are cleared in onCleared.
 */
package com.allalor.project.presentation.ui.viewmodels

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

import com.allalor.project.core.lifecycle.PendingLiveData
import com.allalor.project.core.system.EventArgs

import io.reactivex.disposables.CompositeDisposable

abstract class BaseViewModel(app: Application) : AndroidViewModel(app) {
    protected val compositeDisposables: CompositeDisposable = CompositeDisposable()
    private val progressData by lazy { MutableLiveData<EventArgs<Boolean>>() }
    private val errorData by lazy { PendingLiveData<EventArgs<Throwable>>() }

    override fun onCleared() {
        compositeDisposables.clear()
        super.onCleared()
    }

    /**
     * Setting value must happen on the main thread, so callers on background threads have to
     * switch before invoking this.
     */
    val progressFunc: (Boolean) -> Unit = {
        progressData.value = EventArgs(it)
    }


    val errorFunc: (Throwable) -> Unit = {
        errorData.value = EventArgs(it)
    }

    fun observe(owner: LifecycleOwner, operation: (EventArgs<Boolean>) -> Unit,
                error: (EventArgs<Throwable>) -> Unit) {
        // Both streams are tied to the owner's lifecycle, so delivery stops once it is destroyed.
        errorData.observe(owner, error)
        progressData.observe(owner, operation)
    }
}
