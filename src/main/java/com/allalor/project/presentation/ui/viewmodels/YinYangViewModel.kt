/*
 * Backs a yin-yang result screen with a pulse use case and three observers, each delivering a User
 * paired with a CalcResult and each reporting through the base class's shared progress and error
 * callbacks.
 */
package com.allalor.project.presentation.ui.viewmodels

import android.app.Application

import com.allalor.project.core.rx.observers.RxSingleObserver
import com.allalor.project.domain.entities.remotes.pulse.CalcResult
import com.allalor.project.domain.entities.remotes.user.User
import com.allalor.project.domain.usecases.PulseUseCase

class YinYangViewModel(app: Application, val useCase: PulseUseCase) : BaseViewModel(app) {

    val postPulseWavesObserver = RxSingleObserver<Pair<User, CalcResult>>(progressFunc, errorFunc)
    val getPulseYinYangByIdObserver = RxSingleObserver<Pair<User, CalcResult>>(progressFunc, errorFunc)
    val postPulseYinYangFeedbackObserver = RxSingleObserver<Pair<User, CalcResult>>(progressFunc, errorFunc)

}
