/*
 * Pairs a pulse use case with two observers for a graphic-key screen; both deliver a User together
 * with a CalcResult and report through the base class's progress and error callbacks.
 */
package com.allalor.project.presentation.ui.viewmodels

import android.app.Application

import com.allalor.project.core.rx.observers.RxSingleObserver
import com.allalor.project.domain.entities.remotes.pulse.CalcResult
import com.allalor.project.domain.entities.remotes.user.User
import com.allalor.project.domain.usecases.PulseUseCase

class GraphicKeyViewModel(app: Application, val useCase: PulseUseCase) : BaseViewModel(app)  {

    val postPulseWavesObserver = RxSingleObserver<Pair<User, CalcResult>>(progressFunc, errorFunc)
    val getPulseResultByIdObserver = RxSingleObserver<Pair<User, CalcResult>>(progressFunc, errorFunc)

}
