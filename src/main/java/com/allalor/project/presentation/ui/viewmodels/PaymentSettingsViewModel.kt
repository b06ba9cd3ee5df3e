/*
 * Pairs a user use case with one observer for Unit results, which reports through the base
 * progress and error handlers.
 */
package com.allalor.project.presentation.ui.viewmodels

import android.app.Application

import com.allalor.project.core.rx.observers.RxSingleObserver
import com.allalor.project.domain.usecases.UserUseCase

class PaymentSettingsViewModel(app: Application, val useCase: UserUseCase) : BaseViewModel(app) {

    val patchSubscriptionObserver = RxSingleObserver<Unit>(progressFunc, errorFunc)

}
