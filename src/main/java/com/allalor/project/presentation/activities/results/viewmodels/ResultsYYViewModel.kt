/*
 * Runs three server requests for a pulse results screen and routes every success, whichever
 * request produced it, into one observable stream. Each public request method builds its
 * interactor's params and invokes it with the base view model's subscribe, finally and error
 * callbacks plus onGetResults. It then stores that interactor in the inherited interactor field.
 * Because all three paths share onGetResults, observers of getWaveResultLiveData always get a User
 * and CalcResult pair wrapped in EventArgs.
 */
package com.allalor.project.presentation.activities.results.viewmodels

import android.app.Application

import androidx.lifecycle.LiveData

import com.allalor.project.core.lifecycle.PendingLiveData
import com.allalor.project.core.system.EventArgs
import com.allalor.project.domain.boundaries.CacheBoundary
import com.allalor.project.domain.entities.enums.FlavorsVariant
import com.allalor.project.domain.entities.remotes.pulse.CalcResult
import com.allalor.project.domain.entities.remotes.pulse.OrganFeedback
import com.allalor.project.domain.entities.remotes.user.User
import com.allalor.project.domain.interactors.GetPulseResultInteractor
import com.allalor.project.domain.interactors.PostPulseWaveInteractor
import com.allalor.project.domain.interactors.PostYYFeedbackInteractor
import com.allalor.project.domain.interactors.base.BaseInteractor
import com.allalor.project.presentation.viewmodels.BaseViewModel

class ResultsYYViewModel(
    private val postPulseWaveInteractor: PostPulseWaveInteractor,
    private val getPulseResultInteractor: GetPulseResultInteractor,
    private val postYYFeedbackInteractor: PostYYFeedbackInteractor,
    val cacheBoundary: CacheBoundary,
    app : Application
) : BaseViewModel(app) {
    /**
     * All three interactors share the Pair<User, CalcResult> input type, which lets them sit in
     * one list.
     */
    override val interactors: List<BaseInteractor<Pair<User, CalcResult>, *>> = listOf(
        getPulseResultInteractor,
        postPulseWaveInteractor,
        postYYFeedbackInteractor
    )

    /**
     * Backing field exposed read-only through getWaveResultLiveData; only onGetResults writes to
     * it in this class.
     */
    val _getWaveResultLiveData = PendingLiveData<EventArgs<Pair<User,CalcResult>>>()
    val getWaveResultLiveData : LiveData<EventArgs<Pair<User,CalcResult>>>
        get() = _getWaveResultLiveData


    /**
     * Requests the stored result for a consultation, always with the PULSE variant; a null
     * medcardId is passed through unchanged.
     */
    fun getYYResults(consultationId:Long,medcardId:String?) {
        val params =
            GetPulseResultInteractor.Params(
                consultationId,
                medcardId,
                FlavorsVariant.PULSE
            )
        getPulseResultInteractor.invoke(
            params,
            ::onSubscribe,
            ::onFinally,
            ::onGetResults,
            ::onError
        )
        // Assigned after invoke, so the field names the most recently started request.
        interactor = getPulseResultInteractor
    }


    /**
     * Success callback for all three requests; each new result replaces the previous value.
     */
    fun onGetResults(result :Pair<User, CalcResult>) {
        _getWaveResultLiveData.value = EventArgs(result)
    }
    /**
     * Unlike getYYResults, the caller chooses the flavor variant here.
     */
    fun postPulseWaves(
        userId: Long,
        isElderly: Boolean,
        medcardId: String?,
        variant: FlavorsVariant
    ) {
        val params =
            PostPulseWaveInteractor.Params(
                userId,
                isElderly,
                medcardId,
                variant
            )
        postPulseWaveInteractor.invoke(
            params,
            ::onSubscribe,
            ::onFinally,
            ::onGetResults,
            ::onError
        )
        interactor = postPulseWaveInteractor
    }

    /**
     * The reply to this feedback post also arrives through onGetResults, so observers receive it
     * the same way as a fetched result.
     */
    fun postYYFeedback(
        patientTarget: Long,
        params: OrganFeedback
    ) {
        val paramsYY =
            PostYYFeedbackInteractor.Params(
                patientTarget,
                params
            )
        postYYFeedbackInteractor.invoke(
            paramsYY,
               ::onSubscribe,
            ::onFinally,
            ::onGetResults,
            ::onError
        )
        interactor = postYYFeedbackInteractor
    }
}
