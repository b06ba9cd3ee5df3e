package com.allalor.project.presentation.viewmodels

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.allalor.project.core.lifecycle.PendingLiveData
import com.allalor.project.core.system.EventArgs
import com.allalor.project.domain.interactors.base.BaseInteractor

import io.reactivex.disposables.Disposable

/**
 * Base of the view models that run interactors. Subclasses hand the callbacks below to each
 * interactor call, so progress and errors of every request reach the screen through
 * [progressLiveData] and [errorLiveData].
 */
abstract class BaseViewModel(app: Application) : AndroidViewModel(app) {

    /**
     * Every interactor this view model runs; [dispose] stops them all.
     */
    abstract val interactors: List<BaseInteractor<*, *>>

    /**
     * The interactor started last. A screen re-runs its latest request after a connection error.
     */
    var interactor: BaseInteractor<*, *>? = null

    private val _progressLiveData = MutableLiveData<EventArgs<Boolean>>()
    val progressLiveData: LiveData<EventArgs<Boolean>>
        get() = _progressLiveData

    /**
     * An error reaches only observers registered before it was raised.
     */
    private val _errorLiveData = PendingLiveData<EventArgs<Throwable>>()
    val errorLiveData: LiveData<EventArgs<Throwable>>
        get() = _errorLiveData

    /**
     * A request started: the screen shows its progress.
     */
    fun onSubscribe(d: Disposable) {
        _progressLiveData.value = EventArgs(true)
    }

    /**
     * A request ended, with a result or an error: the progress goes away.
     */
    fun onFinally() {
        _progressLiveData.value = EventArgs(false)
    }

    fun onError(t: Throwable) {
        _errorLiveData.value = EventArgs(t)
    }

    /**
     * Cancels the running requests of every interactor.
     */
    fun dispose() {
        interactors.forEach { it.dispose() }
    }

    override fun onCleared() {
        dispose()
        super.onCleared()
    }
}
