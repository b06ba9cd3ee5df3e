/*
 * Holds an auth use case and two observers for User results, authObserver and
 * anonymousAuthObserver, which share the base progress and error handlers.
 */
package com.allalor.project.presentation.ui.viewmodels

import android.app.Application

import com.allalor.project.core.rx.observers.RxSingleObserver
import com.allalor.project.domain.entities.remotes.user.User
import com.allalor.project.domain.usecases.AuthUseCase

class LoginViewModel(app: Application, val useCase: AuthUseCase) : BaseViewModel(app) {

    val authObserver = RxSingleObserver<User>(progressFunc, errorFunc)
    val anonymousAuthObserver = RxSingleObserver<User>(progressFunc, errorFunc)

}
