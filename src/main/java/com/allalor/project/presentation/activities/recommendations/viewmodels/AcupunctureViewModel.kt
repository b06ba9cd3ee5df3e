/*
 * Loads a user's recommendations and an acupuncture list through two interactors and publishes
 * each result on its own LiveData wrapped in EventArgs. Each public loader invokes its interactor
 * with callbacks routed to the base's onSubscribe, onFinally and onError, writes a success value
 * into the matching private PendingLiveData, then stores that interactor in the base's interactor
 * property. The two loaders share no state besides that property, so it reflects whichever loader
 * was called last.
 */
package com.allalor.project.presentation.activities.recommendations.viewmodels

import android.app.Application
import androidx.lifecycle.LiveData
import com.allalor.project.core.lifecycle.PendingLiveData
import com.allalor.project.core.system.EventArgs
import com.allalor.project.domain.entities.remotes.pulse.Acupuncture
import com.allalor.project.domain.entities.remotes.pulse.CalcResult
import com.allalor.project.domain.entities.remotes.user.User
import com.allalor.project.domain.interactors.GetAcupunctureInteractor
import com.allalor.project.domain.interactors.GetUserRecommendationsInteractor
import com.allalor.project.domain.interactors.base.BaseInteractor
import com.allalor.project.presentation.viewmodels.BaseViewModel
import kotlin.Pair

class AcupunctureViewModel(
    app: Application,
    private val getUserRecommendationsInteractor: GetUserRecommendationsInteractor,
    private val getAcupunctureInteractor: GetAcupunctureInteractor
) : BaseViewModel(app) {

    private val _getUserRecommendationsLiveData = PendingLiveData<EventArgs<Pair<User, CalcResult>>>()
    /**
     * Same object as the private field, typed as LiveData so observers cannot set values through
     * it.
     */
    val getUserRecommendationsLiveData = _getUserRecommendationsLiveData as LiveData<EventArgs<Pair<User, CalcResult>>>

    private val _getAcupunctureLiveData = PendingLiveData<EventArgs<List<Acupuncture>>>()
    val getAcupunctureLiveData = _getAcupunctureLiveData as LiveData<EventArgs<List<Acupuncture>>>

    /**
     * Built once, so the base sees the same list on every read.
     */
    override val interactors: List<BaseInteractor<*, *>> =
        listOf(getUserRecommendationsInteractor, getAcupunctureInteractor)

    fun getUserRecommendations(id: Long, reportId: String?) {
        getUserRecommendationsInteractor.invoke(GetUserRecommendationsInteractor.Params(id, reportId), {
            onSubscribe(it)
        }, {
            onFinally()
        }, {
            _getUserRecommendationsLiveData.value = EventArgs(it)
        }, {
            onError(it)
        })
        // Assigned after invoke returns, so the base sees this interactor as the latest one
        // started.
        interactor = getUserRecommendationsInteractor
    }

    fun getAcupuncture(id: Long, code: String?) {
        getAcupunctureInteractor.invoke(GetAcupunctureInteractor.Params(id, code), {
            onSubscribe(it)
        }, {
            onFinally()
        }, {
            _getAcupunctureLiveData.value = EventArgs(it)
        }, {
            onError(it)
        })
        interactor = getAcupunctureInteractor
    }
}
