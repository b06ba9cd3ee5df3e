/*
 * Loads the current user for an intro screen: getUserProfile builds a Single from the use case and
 * hands it to observer, which was built with the base class's progress and error callbacks.
 */
package com.allalor.project.presentation.ui.viewmodels

import android.app.Application

import com.allalor.project.core.rx.observers.RxSingleObserver
import com.allalor.project.domain.entities.remotes.user.User
import com.allalor.project.domain.usecases.UserUseCase

class IntroViewModel(app: Application, val useCase: UserUseCase) : BaseViewModel(app) {

    val observer = RxSingleObserver<User>(progressFunc, errorFunc)

    /**
     * Loads the user's profile from the server into [observer].
     */
    fun getUserProfile() {
        // The use case's transformer is composed onto the boundary's Single before subscribing, so
        // observer receives the transformed result rather than the raw one.
        observer.subscribe(useCase.userBoundary.getUser().compose(useCase.userTransformer), true)
    }

}
