/*
 * Saves a changed User through the user boundary and returns the User the boundary emits.
 */
package com.allalor.project.domain.interactors

import com.allalor.project.domain.boundaries.UserBoundary
import com.allalor.project.domain.entities.remotes.user.User

import io.reactivex.Scheduler
import io.reactivex.Single

class UpdateUserUseCase(
        private val userBoundary: UserBoundary,
        scheduler: Scheduler,
        postScheduler: Scheduler) : UpdateUserInteractor(scheduler, postScheduler) {

    /**
     * params.user is sent whole, and no fields are merged here.
     */
    override fun createSingle(params: Params): Single<User> =
            userBoundary.updateUser(user = params.user)
}
