/*
 * Starts two remote requests: one fetches user recommendations and one posts a raw report. Each
 * request builds interactor Params and invokes the interactor with BaseViewModel's shared
 * onSubscribe, onFinally and onError callbacks plus its own success handler. Each success handler
 * wraps its result in EventArgs and sets it on a private PendingLiveData, which observers read
 * through a read-only LiveData view. After each call, the inherited interactor field is set to the
 * interactor just used, so the latest request replaces the previous one.
 */
package com.allalor.project.presentation.activities.recommendations.viewmodels

import android.app.Application
import androidx.lifecycle.LiveData
import com.allalor.project.core.lifecycle.PendingLiveData
import com.allalor.project.core.system.EventArgs
import com.allalor.project.domain.entities.remotes.pulse.CalcResult
import com.allalor.project.domain.entities.remotes.pulse.ReportRaw
import com.allalor.project.domain.entities.remotes.user.User
import com.allalor.project.domain.interactors.GetUserRecommendationsInteractor
import com.allalor.project.domain.interactors.PostReportRawInteractor
import com.allalor.project.domain.interactors.base.BaseInteractor
import com.allalor.project.presentation.viewmodels.BaseViewModel
import java.io.Serializable

class RemoteViewModel(
    app: Application,
    private val getUserRecommendationsInteractor: GetUserRecommendationsInteractor,
    private val postReportRawInteractor: PostReportRawInteractor
) : BaseViewModel(app) {
    private val _getUserRecommendationsLiveData = PendingLiveData<EventArgs<Pair<User, CalcResult>>>()
    val getUserRecommendationsLiveData: LiveData<EventArgs<Pair<User, CalcResult>>> = _getUserRecommendationsLiveData

    private val _postReportRawLiveData = PendingLiveData<EventArgs<String>>()
    val postReportRawLiveData: LiveData<EventArgs<String>> = _postReportRawLiveData

    /**
     * Here value may be null, while postReportRaw requires it; it is passed into Params unchanged.
     */
    fun getUserRecommendations(id: Long, value: String?) {
        val params = GetUserRecommendationsInteractor.Params(id, value)

        getUserRecommendationsInteractor(params, ::onSubscribe, ::onFinally, ::onGetUserRecommendations, ::onError)

        interactor = getUserRecommendationsInteractor
    }

    fun postReportRaw(id: Long, value: String) {
        val params = PostReportRawInteractor.Params(id, value)

        postReportRawInteractor(params, ::onSubscribe, ::onFinally, ::onPostReportRaw, ::onError)

        interactor = postReportRawInteractor
    }

    private fun onGetUserRecommendations(result: Pair<User, CalcResult>) {
        _getUserRecommendationsLiveData.value = EventArgs(result)
    }

    private fun onPostReportRaw(result: ReportRaw) {
        // Only the report's id is published, not the whole ReportRaw, which is why
        // postReportRawLiveData carries a String.
        _postReportRawLiveData.value = EventArgs(result.id)
    }

    // region Properties

    override val interactors: List<BaseInteractor<out Serializable, out Any>> = listOf(
        getUserRecommendationsInteractor,
        postReportRawInteractor
    )

    // endregion
}
