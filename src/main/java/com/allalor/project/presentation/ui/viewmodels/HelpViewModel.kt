/*
 * Loads help questions and answers for a given locale string, and the current user profile,
 * through two interactors. Each success is wrapped in EventArgs and posted to its own
 * PendingLiveData. Both loads take the same path: the subscribe and finally hooks go to the base
 * class, and errors go to onError. The interactor that was started last is then stored in the
 * shared interactor field.
 */
package com.allalor.project.presentation.ui.viewmodels

import android.app.Application

import androidx.lifecycle.LiveData

import com.allalor.project.core.lifecycle.PendingLiveData
import com.allalor.project.core.system.EventArgs
import com.allalor.project.domain.entities.remotes.help.QuestionsAnswers
import com.allalor.project.domain.entities.remotes.user.User
import com.allalor.project.domain.interactors.HelpInteractor
import com.allalor.project.domain.interactors.UserProfileInteractor
import com.allalor.project.domain.interactors.base.BaseInteractor
import com.allalor.project.presentation.viewmodels.BaseViewModel

class HelpViewModel(val helpInteractor: HelpInteractor,
                    val userProfileInteractor: UserProfileInteractor,
                    app: Application) : BaseViewModel(app) {

    override val interactors: List<BaseInteractor<out Any, out Any>> = listOf(
        helpInteractor, userProfileInteractor
    )

    /**
     * Each PendingLiveData is written only by the success callbacks below. The LiveData-typed
     * field after it is the same object, exposed without the setter.
     */
    val _getQuestionsAnswersLiveData: PendingLiveData<EventArgs<List<QuestionsAnswers>>> = PendingLiveData()
    val getQuestionsAnswersLiveData: LiveData<EventArgs<List<QuestionsAnswers>>> = _getQuestionsAnswersLiveData
    val _getUserProfileLiveData: PendingLiveData<EventArgs<User>> = PendingLiveData()
    val getUserProfileLiveData: LiveData<EventArgs<User>> = _getUserProfileLiveData

    fun getQuestionsAnswers(local: String) {
        helpInteractor.invoke(HelpInteractor.Params(local),
            { onSubscribe(it) },
            { onFinally() },
            {
                _getQuestionsAnswersLiveData.value = EventArgs(it)
            },
            {
                onError(it)
            })
        // This is assigned after invoke, so it holds whichever load was started last; a later
        // getUserProfile call overwrites it with userProfileInteractor.
        interactor = helpInteractor
    }

    fun getUserProfile() {
        userProfileInteractor.invoke(Unit,
            { onSubscribe(it) },
            { onFinally() },
            {
                _getUserProfileLiveData.value = EventArgs(it)
            },
            {
                onError(it)
            })
        interactor = userProfileInteractor
    }
}
