/*
 * Declares the contract for resuming a subscription: the ResumeSubscription payload goes in
 * through Params, and a User comes out.
 */
package com.allalor.project.domain.interactors

import com.allalor.project.domain.entities.remotes.user.ResumeSubscription
import com.allalor.project.domain.entities.remotes.user.User
import com.allalor.project.domain.interactors.base.BaseInteractor

import io.reactivex.Scheduler

abstract class ResumeSubscriptionInteractor(
        resultScheduler: Scheduler,
        postScheduler: Scheduler
) : BaseInteractor<User, ResumeSubscriptionInteractor.Params>(resultScheduler, postScheduler) {

    /**
     * Wraps the payload so that BaseInteractor gets one Params type.
     */
    data class Params(val resumeSubscription: ResumeSubscription)
}
