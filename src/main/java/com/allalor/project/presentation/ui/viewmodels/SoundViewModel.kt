/*
 * Serves a sound screen with a pulse use case and two observers sharing the base class's progress
 * and error callbacks: one yields a PulseWave with its CalcResult, the other a single PulseWave.
 */
package com.allalor.project.presentation.ui.viewmodels

import android.app.Application

import com.allalor.project.core.rx.observers.RxSingleObserver
import com.allalor.project.domain.entities.remotes.pulse.CalcResult
import com.allalor.project.domain.entities.remotes.pulse.PulseWave
import com.allalor.project.domain.usecases.PulseUseCase

class SoundViewModel(app: Application, val useCase: PulseUseCase) : BaseViewModel(app) {

    val sendPulseWavesObserver = RxSingleObserver<Pair<PulseWave, CalcResult>>(progressFunc, errorFunc)

    init {
        // created but never stored
        RxSingleObserver<Any>(progressFunc, errorFunc)
    }

    val getPulseWaveByIdObserver = RxSingleObserver<PulseWave>(progressFunc, errorFunc)
}
