/*
 * Pairs a user use case with one observer for User results, which is routed through the base
 * progress and error handlers.
 */
package com.allalor.project.presentation.ui.viewmodels

import android.app.Application

import com.allalor.project.core.rx.observers.RxSingleObserver
import com.allalor.project.domain.entities.remotes.user.User
import com.allalor.project.domain.usecases.UserUseCase

class ProfileViewModel(app: Application, val useCase: UserUseCase) : BaseViewModel(app) {

    val observer = RxSingleObserver<User>(progressFunc, errorFunc)

}
