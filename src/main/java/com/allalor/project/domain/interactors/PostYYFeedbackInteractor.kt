/*
 * Declares the contract for posting organ feedback for a wave: subclasses take Params and produce
 * a Pair of User and CalcResult through BaseInteractor.
 */
package com.allalor.project.domain.interactors

import com.allalor.project.domain.entities.remotes.pulse.CalcResult
import com.allalor.project.domain.entities.remotes.pulse.OrganFeedback
import com.allalor.project.domain.entities.remotes.user.User
import com.allalor.project.domain.interactors.base.BaseInteractor

import io.reactivex.Scheduler

abstract class PostYYFeedbackInteractor(
        resultScheduler: Scheduler,
        postScheduler: Scheduler
) : BaseInteractor<Pair<User, CalcResult>, PostYYFeedbackInteractor.Params>(resultScheduler, postScheduler) {

    /**
     * Both values are non-null and fixed once the request is built.
     */
    data class Params(val waveId: Long, val organFeedback: OrganFeedback)
}
