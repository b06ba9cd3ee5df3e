/*
 * Declares the contract for loading recommendations paired with a User, keyed by result id and an
 * optional locale. The pair puts the User first, matching the result type of
 * GetPulseResultInteractor.
 */
package com.allalor.project.domain.interactors

import com.allalor.project.domain.entities.remotes.pulse.CalcResult
import com.allalor.project.domain.entities.remotes.user.User
import com.allalor.project.domain.interactors.base.BaseInteractor
import io.reactivex.Scheduler
import kotlin.Pair

abstract class GetUserRecommendationsInteractor(scheduler: Scheduler, postScheduler: Scheduler)
    : BaseInteractor<Pair<User, CalcResult>, GetUserRecommendationsInteractor.Params>(scheduler, postScheduler) {

    data class Params(val resultId: Long, val locale: String?)

}
