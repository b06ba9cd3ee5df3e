/*
 * Loads diet recommendations in two ways and publishes each outcome to its own live data.
 * getRecommendations requires a purchase receipt and emits the CalcResult. It also stores the
 * current UTC time and the result's id in the cache as the most recent recommendation.
 * getUserRecommendations accepts a null receipt and emits a User paired with a CalcResult, without
 * touching the cache. Both methods pass the base view model's subscribe, finally and error
 * handlers to their interactor.
 */
package com.allalor.project.presentation.activities.recommendations.viewmodels

import android.app.Application
import androidx.lifecycle.LiveData
import com.allalor.project.core.lifecycle.PendingLiveData
import com.allalor.project.core.system.EventArgs
import com.allalor.project.domain.boundaries.CacheBoundary
import com.allalor.project.domain.entities.remotes.pulse.CalcResult
import com.allalor.project.domain.entities.remotes.user.User
import com.allalor.project.domain.interactors.GetRecommendationsInteractor
import com.allalor.project.domain.interactors.GetUserRecommendationsInteractor
import com.allalor.project.domain.interactors.base.BaseInteractor
import com.allalor.project.presentation.viewmodels.BaseViewModel
import java.io.Serializable
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneOffset
import timber.log.Timber

class DietViewModel(
        app: Application,
        private val getRecommendationsInteractor: GetRecommendationsInteractor,
        private val getUserRecommendationsInteractor: GetUserRecommendationsInteractor,
        private val cacheBoundary: CacheBoundary
) : BaseViewModel(app) {

    /**
     * The explicit element type lets one list hold both interactors, whose params and result types
     * differ.
     */
    public override val interactors: List<BaseInteractor<out Serializable, out Any>> =
            listOf(getRecommendationsInteractor, getUserRecommendationsInteractor)

    private val _getRecommendationsLiveData = PendingLiveData<EventArgs<CalcResult>>()
    val getRecommendationsLiveData: LiveData<EventArgs<CalcResult>> = _getRecommendationsLiveData

    private val _getUserRecommendationsLiveData = PendingLiveData<EventArgs<Pair<User, CalcResult>>>()
    /**
     * The cast exposes only the read-only LiveData type to observers.
     */
    val getUserRecommendationsLiveData = _getUserRecommendationsLiveData as LiveData<EventArgs<Pair<User, CalcResult>>>


    fun getRecommendations(resultId: Long, purchaseReceipt: String) {
        val params = GetRecommendationsInteractor.Params(resultId, purchaseReceipt)

        getRecommendationsInteractor(params, ::onSubscribe, ::onFinally, {
            Timber.d("Recommendations: $it")
            _getRecommendationsLiveData.value = EventArgs(it)

            // The cache is written only on success, after the value has been posted. The date is
            // the current moment in UTC, not a value taken from the result.
            cacheBoundary.writeRecentRecommendationDate(OffsetDateTime.now(ZoneOffset.UTC))
            cacheBoundary.writeRecentRecommendationResultId(it.resultId)
        }, ::onError)

        // Remember the interactor that was started last
        interactor = getRecommendationsInteractor
    }

    fun getUserRecommendations(resultId: Long, purchaseReceipt: String?) {
        val params = GetUserRecommendationsInteractor.Params(resultId, purchaseReceipt)

        getUserRecommendationsInteractor(params, ::onSubscribe, ::onFinally, {
            // No logging or caching here, unlike getRecommendations; the pair is forwarded as is.
            _getUserRecommendationsLiveData.value = EventArgs(it)
        }, ::onError)

        // Remember the interactor that was started last
        interactor = getUserRecommendationsInteractor
    }
}
