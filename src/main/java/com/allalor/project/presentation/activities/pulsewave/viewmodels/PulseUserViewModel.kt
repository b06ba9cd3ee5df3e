/*
 * Sends a new user name, gender and age for the latest research through
 * UpdateResearchUserDataInteractor, and tells the view when the update succeeds. The interactor
 * gets the base class's onSubscribe, onFinally and onError handlers. Success puts a new EventArgs
 * into a pending LiveData, which the view sees only through the read-only updateResearchLiveData.
 */
package com.allalor.project.presentation.activities.pulsewave.viewmodels

import android.app.Application

import androidx.lifecycle.LiveData

import com.allalor.project.core.lifecycle.PendingLiveData
import com.allalor.project.core.system.EventArgs
import com.allalor.project.domain.entities.enums.Gender
import com.allalor.project.domain.interactors.UpdateResearchUserDataInteractor
import com.allalor.project.presentation.viewmodels.BaseViewModel

/** Модель представления данных пользователя исследования */
class PulseUserViewModel(
        app: Application,
        private val updateInteractor: UpdateResearchUserDataInteractor
) : BaseViewModel(app) {

    /** Событие обновления данных исследования */
    private val _updateResearchLiveData = PendingLiveData<EventArgs<Unit>>()

    /** Выслать в представление */
    val updateResearchLiveData: LiveData<EventArgs<Unit>> = _updateResearchLiveData

    /**
     * Exposes the single interactor to BaseViewModel through the overridden list.
     */
    override val interactors: List<UpdateResearchUserDataInteractor> = listOf(updateInteractor)

    /** Обновить данные пользователя последнего исследования */
    fun updateLastResearchUserData(userName: String, gender: Gender, age: Int) {
        updateInteractor(
                params = UpdateResearchUserDataInteractor.Params(
                        userName = userName,
                        gender = gender,
                        age = age),
                onSubscribe = ::onSubscribe,
                onFinally = ::onFinally,
                onSuccess = { _updateResearchLiveData.value = EventArgs(Unit) },
                onError = ::onError)
        // Assigned only after the call has been issued.
        interactor = updateInteractor
    }

}
