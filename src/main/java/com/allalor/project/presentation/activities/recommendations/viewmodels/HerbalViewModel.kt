/*
 * Fetches a user's recommendations and a herb list through two interactors, publishing each result
 * wrapped in EventArgs on a separate LiveData. A request method builds its interactor's Params and
 * starts it with the base class's onSubscribe, onFinally and onError callbacks and a success
 * callback. It then stores the interactor in the inherited interactor property, which therefore
 * holds only the most recently started request.
 */
package com.allalor.project.presentation.activities.recommendations.viewmodels

import android.app.Application

import androidx.lifecycle.LiveData

import com.allalor.project.core.lifecycle.PendingLiveData
import com.allalor.project.core.system.EventArgs
import com.allalor.project.domain.entities.remotes.pulse.CalcResult
import com.allalor.project.domain.entities.remotes.pulse.Herb
import com.allalor.project.domain.entities.remotes.user.User
import com.allalor.project.domain.interactors.GetHerbsInteractor
import com.allalor.project.domain.interactors.GetUserRecommendationsInteractor
import com.allalor.project.domain.interactors.base.BaseInteractor
import com.allalor.project.presentation.viewmodels.BaseViewModel

class HerbalViewModel(app: Application,
                      private val getUserRecommendationsInteractor: GetUserRecommendationsInteractor,
                      private val getHerbsInteractor: GetHerbsInteractor) : BaseViewModel(app) {

    /**
     * Kept private so that only the callbacks here can publish; callers observe the read-only
     * property below.
     */
    private val _getUserRecommendationsLiveData = PendingLiveData<EventArgs<Pair<User, CalcResult?>>>()
    val getUserRecommendationsLiveData: LiveData<EventArgs<Pair<User, CalcResult?>>> = _getUserRecommendationsLiveData

    private val _getHerbsLiveData = PendingLiveData<EventArgs<List<Herb>>>()
    val getHerbsLiveData: LiveData<EventArgs<List<Herb>>> = _getHerbsLiveData

    /**
     * Created once with the view model; the base sees this same list every time.
     */
    override val interactors: List<BaseInteractor<*, *>> = listOf(getUserRecommendationsInteractor, getHerbsInteractor)

    fun getUserRecommendations(userId: Long, sex: String?){
        val params = GetUserRecommendationsInteractor.Params(userId, sex)
        // The success result pairs the user with a CalcResult that may be null.
        getUserRecommendationsInteractor(params,
                this::onSubscribe, this::onFinally,
                ::onGetUserRecommendations, ::onError)
        interactor = getUserRecommendationsInteractor
    }

    fun onGetUserRecommendations(args: Pair<User, CalcResult?>){
        // Posted rather than set, so it may be called from a background thread, and observers
        // receive it later.
        _getUserRecommendationsLiveData.postValue(EventArgs(args))
    }

    fun getHerbs(drugsPulseId: Long, sex: String?){
        val params = GetHerbsInteractor.Params(drugsPulseId, sex)
        // The drugsPulseId argument is passed unchanged as the first value of
        // GetHerbsInteractor.Params.
        getHerbsInteractor(params, ::onSubscribe, ::onFinally, ::onGetHerbs, ::onError)
        interactor = getHerbsInteractor
    }

    private fun onGetHerbs(args: List<Herb>) {
        // Direct assignment to value requires the main thread in LiveData and notifies active
        // observers immediately.
        _getHerbsLiveData.value = EventArgs(args)
    }
}
