/*
 * Fetches a pulse wave by id, or posts one with a sound flag, through two interactors, and
 * publishes each success wrapped in EventArgs on its own LiveData. Both request methods pass the
 * base's onSubscribe, onFinally and onError callbacks to invoke, then store the interactor they
 * used in the base's interactor property. The interactors list gives the base both interactors up
 * front.
 */
package com.allalor.project.presentation.activities.results.viewmodels

import android.app.Application
import androidx.lifecycle.LiveData
import com.allalor.project.core.lifecycle.PendingLiveData
import com.allalor.project.core.system.EventArgs
import com.allalor.project.domain.boundaries.CacheBoundary
import com.allalor.project.domain.entities.remotes.pulse.CalcResult
import com.allalor.project.domain.entities.remotes.pulse.PulseWave
import com.allalor.project.domain.entities.remotes.user.User
import com.allalor.project.domain.interactors.GetPulseWaveInteractor
import com.allalor.project.domain.interactors.PostPulseWaveSoundInteractor
import com.allalor.project.domain.interactors.base.BaseInteractor
import com.allalor.project.presentation.viewmodels.BaseViewModel
import java.io.Serializable

class ResultsSoundViewModel(
    private val postPulseWaveInteractor: PostPulseWaveSoundInteractor,
    private val getPulseWaveInteractor: GetPulseWaveInteractor,
    val cacheBoundary: CacheBoundary,
    app: Application
):BaseViewModel(app) {

    /**
     * Built once at construction, in get-then-post order; the base sees this same list every
     * time.
     */
    override val interactors: List<BaseInteractor<out Serializable, out Any>> =
        listOf(getPulseWaveInteractor, postPulseWaveInteractor)

    /**
     * The screen posts a cached recent result straight into the user result's PendingLiveData.
     */
    val _getUserResultLiveData = PendingLiveData<EventArgs<Pair<User, CalcResult>>>()
    /**
     * Read-only view over the backing field, which stays public and writable.
     */
    val getUserResultLiveData: LiveData<EventArgs<Pair<User, CalcResult>>> get() = _getUserResultLiveData

    /**
     * Set only by postPulseWaves' success callback, with the wave and its computed result.
     */
    private val _getWaveResultLiveData = PendingLiveData<EventArgs<Pair<PulseWave, CalcResult>>>()
    val getWaveResultLiveData: LiveData<EventArgs<Pair<PulseWave, CalcResult>>> get() = _getWaveResultLiveData

    /**
     * Set only by getPulseWaves' success callback.
     */
    private val _getPulseWaveLiveData = PendingLiveData<EventArgs<PulseWave>>()
    val getPulseWaveLiveData: LiveData<EventArgs<PulseWave>> get() = _getPulseWaveLiveData

    fun getPulseWave(pulseWaveId: Long) {
        getPulseWaveInteractor.invoke(
            GetPulseWaveInteractor.Params(pulseWaveId),
            this::onSubscribe,
            this::onFinally,
            { data ->
                _getPulseWaveLiveData.value = EventArgs(data)
            }, this::onError
        )
        // Assigned after invoke returns, so it holds whichever interactor was started last by
        // either method.
        interactor = getPulseWaveInteractor
    }

    fun postPulseWaves(
        pulseWaveId: Long,
        isWithSound: Boolean
    ) {
        // Params pair the wave id with isWithSound; a success publishes the returned pair on
        // getWaveResultLiveData.
        postPulseWaveInteractor.invoke(
            PostPulseWaveSoundInteractor.Params(pulseWaveId, isWithSound),
            this::onSubscribe,
            this::onFinally,
            { data ->
                _getWaveResultLiveData.value = EventArgs(data)
            }, this::onError
        )
        interactor = postPulseWaveInteractor
    }

}
