/*
 * Holds three single-result observers: one for the code request, which yields Unit, and two that
 * yield a User. All three report through the progress and error callbacks inherited from
 * BaseViewModel.
 */
package com.allalor.project.presentation.ui.viewmodels

import android.app.Application
import com.allalor.project.core.rx.observers.RxSingleObserver
import com.allalor.project.domain.entities.remotes.user.User
import com.allalor.project.domain.usecases.AuthUseCase

class RegistrationViewModel(app: Application, val useCase: AuthUseCase) : BaseViewModel(app) {
    val codeRequestObserver = RxSingleObserver<Unit>(progressFunc, errorFunc)
    val passwordObserver = RxSingleObserver<User>(progressFunc, errorFunc)
    val authObserver = RxSingleObserver<User>(progressFunc, errorFunc)
}
