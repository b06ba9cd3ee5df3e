/*
 * Resumes a subscription through the user boundary and returns the User it emits, with no extra
 * mapping.
 */
package com.allalor.project.domain.interactors

import com.allalor.project.domain.boundaries.UserBoundary
import com.allalor.project.domain.entities.remotes.user.User

import io.reactivex.Scheduler
import io.reactivex.Single

class ResumeSubscriptionUseCase(
        private val userBoundary: UserBoundary,
        scheduler: Scheduler,
        postScheduler: Scheduler) : ResumeSubscriptionInteractor(scheduler, postScheduler) {

    /**
     * The payload is forwarded as given, so any boundary error fails the Single.
     */
    override fun createSingle(params: Params): Single<User> =
            userBoundary.resumeSubscription(resumeSubscription = params.resumeSubscription)
}
