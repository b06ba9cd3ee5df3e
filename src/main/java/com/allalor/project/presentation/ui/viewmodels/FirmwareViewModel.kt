/*
 * Gives a firmware screen its use case and one observer that delivers a downloaded FirmwareData
 * through the base class's shared progress and error callbacks.
 */
package com.allalor.project.presentation.ui.viewmodels

import android.app.Application

import com.allalor.project.core.rx.observers.RxSingleObserver
import com.allalor.project.domain.entities.sensortablet.FirmwareData
import com.allalor.project.domain.usecases.FirmwareUseCase

class FirmwareViewModel(app: Application, val useCase: FirmwareUseCase) : BaseViewModel(app) {
    val downloadObserver = RxSingleObserver<FirmwareData>(progressFunc, errorFunc)
}
