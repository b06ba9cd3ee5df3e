/*
 * Issues two remote reads: one for precritical data and one for user recommendations. Each public
 * method builds interactor Params from an id and value, then invokes the interactor with the base
 * class's onSubscribe, onFinally and onError plus its own success handler. It then records that
 * interactor in the inherited interactor field. Success handlers wrap the result in EventArgs and
 * set it on a private PendingLiveData exposed read-only. The recommendations path matches
 * RemoteViewModel's, and only precritical requires a non-null value.
 */
package com.allalor.project.presentation.activities.recommendations.viewmodels

import android.app.Application
import androidx.lifecycle.LiveData
import com.allalor.project.core.lifecycle.PendingLiveData
import com.allalor.project.core.system.EventArgs
import com.allalor.project.domain.entities.remotes.pulse.CalcResult
import com.allalor.project.domain.entities.remotes.pulse.Precritical
import com.allalor.project.domain.entities.remotes.user.User
import com.allalor.project.domain.interactors.GetPrecriticalInteractor
import com.allalor.project.domain.interactors.GetUserRecommendationsInteractor
import com.allalor.project.domain.interactors.base.BaseInteractor
import com.allalor.project.presentation.viewmodels.BaseViewModel
import java.io.Serializable

class RisksViewModel(
    app: Application,
    private val getUserRecommendationsInteractor: GetUserRecommendationsInteractor,
    private val getPrecriticalInteractor: GetPrecriticalInteractor
) : BaseViewModel(app) {
    private val _getUserRecommendationsLiveData =
        PendingLiveData<EventArgs<Pair<User, CalcResult>>>()
    val getUserRecommendationsLiveData: LiveData<EventArgs<Pair<User, CalcResult>>> =
        _getUserRecommendationsLiveData

    private val _getPrecriticalLiveData = PendingLiveData<EventArgs<Precritical>>()
    val getPrecriticalLiveData: LiveData<EventArgs<Precritical>> =
        _getPrecriticalLiveData

    fun getPrecritical(id: Long, value: String) {
        val params = GetPrecriticalInteractor.Params(id, value)

        getPrecriticalInteractor(
            params,
            ::onSubscribe,
            ::onFinally,
            ::onGetPrecritical,
            ::onError
        )

        // Set only after the call is made, so a later getUserRecommendations call replaces it.
        interactor = getPrecriticalInteractor
    }

    fun getUserRecommendations(id: Long, value: String?) {
        val params = GetUserRecommendationsInteractor.Params(id, value)

        getUserRecommendationsInteractor(
            params,
            ::onSubscribe,
            ::onFinally,
            ::onGetUserRecommendations,
            ::onError
        )

        // The order matches getPrecritical: invoke first, then record, so the field reflects the
        // most recently started request.
        interactor = getUserRecommendationsInteractor
    }

    /**
     * The whole Precritical object is published as is; no single field is extracted from it.
     */
    private fun onGetPrecritical(result: Precritical) {
        _getPrecriticalLiveData.value = EventArgs(result)
    }

    private fun onGetUserRecommendations(result: Pair<User, CalcResult>) {
        _getUserRecommendationsLiveData.value = EventArgs(result)
    }

    // region Properties

    override val interactors: List<BaseInteractor<out Serializable, out Any>> = listOf(
        getUserRecommendationsInteractor,
        getPrecriticalInteractor
    )

    // endregion
}
