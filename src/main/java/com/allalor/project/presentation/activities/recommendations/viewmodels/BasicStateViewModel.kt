/*
 * Fetches one calculation result for a result id and an optional purchase receipt through
 * GetYYResultInteractor, then publishes it to observers. getResult builds the interactor's params
 * and starts it with the base view model's subscribe, finally and error handlers. On success, it
 * logs the result and wraps it in EventArgs for getResultLiveData.
 */
package com.allalor.project.presentation.activities.recommendations.viewmodels

import android.app.Application
import androidx.lifecycle.LiveData
import com.allalor.project.core.lifecycle.PendingLiveData
import com.allalor.project.core.system.EventArgs
import com.allalor.project.domain.entities.remotes.pulse.CalcResult
import com.allalor.project.domain.interactors.GetYYResultInteractor
import com.allalor.project.presentation.viewmodels.BaseViewModel
import timber.log.Timber

class BasicStateViewModel(
        app: Application,
        private val getResultInteractor: GetYYResultInteractor
) : BaseViewModel(app) {
    /**
     * Lists the single interactor this view model starts.
     */
    public override val interactors = listOf(getResultInteractor)

    private val _getResultLiveData = PendingLiveData<EventArgs<CalcResult>>()
    /**
     * Observers get a read-only LiveData, so only this class can set values.
     */
    val getResultLiveData: LiveData<EventArgs<CalcResult>> = _getResultLiveData

    fun getResult(resultId: Long, purchaseReceipt: String?) {
        val params = GetYYResultInteractor.Params(resultId, purchaseReceipt)

        getResultInteractor(params, ::onSubscribe, ::onFinally, {
            Timber.d("Recommendations: $it")
            // Runs only in the success callback, so errors never reach this live data.
            _getResultLiveData.value = EventArgs(it)
        }, ::onError)

        // Remember the interactor that was started last
        interactor = getResultInteractor
    }
}
