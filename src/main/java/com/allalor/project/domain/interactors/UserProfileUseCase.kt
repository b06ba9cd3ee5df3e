/*
 * Loads the current user from the user boundary and passes that Single through the injected
 * transformer before returning it.
 */
package com.allalor.project.domain.interactors

import com.allalor.project.domain.boundaries.UserBoundary
import com.allalor.project.domain.entities.remotes.user.User
import com.allalor.project.domain.entities.rx.transformers.SimpleSingleTransformer

import io.reactivex.Scheduler
import io.reactivex.Single

class UserProfileUseCase(
        private val userBoundary: UserBoundary,
        private val userTransformer: SimpleSingleTransformer<User>,
        scheduler: Scheduler,
        postScheduler: Scheduler) : UserProfileInteractor(scheduler, postScheduler) {

    /**
     * The Unit params carry nothing, but callers still pass Unit; the emitted value and any errors
     * depend on userTransformer.
     */
    override fun createSingle(params: Unit): Single<User> =
            userBoundary.getUser().compose(userTransformer)
}
