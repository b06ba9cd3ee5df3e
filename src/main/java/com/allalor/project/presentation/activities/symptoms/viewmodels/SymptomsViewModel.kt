/*
 * Loads recommendations for one user through a single interactor and publishes them through a
 * read-only LiveData. getUserRecommendations passes the id and password to the interactor together
 * with subscribe, finally, success and error callbacks. Only the success callback writes to the
 * LiveData.
 */
package com.allalor.project.presentation.activities.symptoms.viewmodels

import android.app.Application

import androidx.lifecycle.LiveData

import com.allalor.project.core.lifecycle.PendingLiveData
import com.allalor.project.core.system.EventArgs
import com.allalor.project.domain.entities.remotes.pulse.CalcResult
import com.allalor.project.domain.entities.remotes.user.User
import com.allalor.project.domain.interactors.GetUserRecommendationsInteractor
import com.allalor.project.presentation.viewmodels.BaseViewModel

import kotlin.Pair

class SymptomsViewModel(
        app: Application,
        private val getUserRecommendationsInteractor: GetUserRecommendationsInteractor
) : BaseViewModel(app) {

    override val interactors = listOf(getUserRecommendationsInteractor)

    private val _getUserRecommendationsLiveData = PendingLiveData<EventArgs<Pair<User?, CalcResult?>>>()
    val getUserRecommendationsLiveData : LiveData<EventArgs<Pair<User?, CalcResult?>>> = _getUserRecommendationsLiveData

    fun getUserRecommendations(userId: Long, password: String?) {
        getUserRecommendationsInteractor(GetUserRecommendationsInteractor.Params(userId, password), ::onSubscribe, ::onFinally, ::onGetUserRecommendations, ::onError)
        // The interactor field is set after the request is started, not before it.
        interactor = getUserRecommendationsInteractor
    }

    private fun onGetUserRecommendations(result: Pair<User?, CalcResult?>) {
        // Each result, including one where either part of the pair is null, is wrapped in a new
        // EventArgs.
        _getUserRecommendationsLiveData.value = EventArgs(result)
    }

}
