/*
 * Loads a user's recommendations and a drug list through two interactors, and publishes each
 * result wrapped in EventArgs on its own LiveData. Each request method builds that interactor's
 * Params and starts it with the base class's onSubscribe, onFinally and onError callbacks plus its
 * own success callback. It then stores the interactor in the base's interactor property, so that
 * property holds whichever request was started last.
 */
package com.allalor.project.presentation.activities.recommendations.viewmodels

import android.app.Application

import androidx.lifecycle.LiveData

import com.allalor.project.core.lifecycle.PendingLiveData
import com.allalor.project.core.system.EventArgs
import com.allalor.project.domain.entities.remotes.pulse.CalcResult
import com.allalor.project.domain.entities.remotes.pulse.Drug
import com.allalor.project.domain.entities.remotes.user.User
import com.allalor.project.domain.interactors.GetDrugsInteractor
import com.allalor.project.domain.interactors.GetUserRecommendationsInteractor
import com.allalor.project.domain.interactors.base.BaseInteractor
import com.allalor.project.presentation.viewmodels.BaseViewModel

class DrugsViewModel(app: Application,
                     private val getUserRecommendationsInteractor: GetUserRecommendationsInteractor,
                     private val getDrugsInteractor: GetDrugsInteractor) : BaseViewModel(app) {
    /**
     * Only this class writes to the mutable stream; observers get the read-only view below.
     */
    private val _getUserRecommendationsLiveData = PendingLiveData<EventArgs<Pair<User, CalcResult?>>>()
    val getUserRecommendationsLiveData: LiveData<EventArgs<Pair<User, CalcResult?>>> = _getUserRecommendationsLiveData

    private val _getDrugsLiveData = PendingLiveData<EventArgs<List<Drug>>>()
    val getDrugsLiveData: LiveData<EventArgs<List<Drug>>> = _getDrugsLiveData

    /**
     * Built once at construction, so the base sees these same two instances on every read.
     */
    override val interactors: List<BaseInteractor<*, *>> = listOf(getUserRecommendationsInteractor, getDrugsInteractor)

    fun getUserRecommendations(userId: Long, sex: String?){
        val params = GetUserRecommendationsInteractor.Params(userId, sex)
        // On success the user comes paired with a CalcResult that may be null.
        getUserRecommendationsInteractor(params,
                this::onSubscribe, this::onFinally,
                ::onGetUserRecommendations, ::onError)
        interactor = getUserRecommendationsInteractor
    }

    fun onGetUserRecommendations(args: Pair<User, CalcResult?>){
        // postValue lets this callback run off the main thread, but observers see the result
        // later, not during this call.
        _getUserRecommendationsLiveData.postValue(EventArgs(args))
    }

    fun getDrugs(drugsPulseId: Long, sex: String?){
        val params = GetDrugsInteractor.Params(drugsPulseId, sex)
        getDrugsInteractor(params, ::onSubscribe, ::onFinally, ::onGetDrugs, ::onError)
        interactor = getDrugsInteractor
    }

    private fun onGetDrugs(args: List<Drug>) {
        // Set through value instead of postValue, which LiveData allows only on the main thread,
        // and observers are notified at once.
        _getDrugsLiveData.value = EventArgs(args)
    }
}
