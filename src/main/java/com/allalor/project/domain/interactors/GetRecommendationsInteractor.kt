/*
 * Declares the contract for loading recommendations as a CalcResult for a given result id and a
 * locale that may be null.
 */
package com.allalor.project.domain.interactors

import com.allalor.project.domain.entities.remotes.pulse.CalcResult
import com.allalor.project.domain.interactors.base.BaseInteractor
import io.reactivex.Scheduler

abstract class GetRecommendationsInteractor(scheduler: Scheduler, postScheduler: Scheduler)
    : BaseInteractor<CalcResult, GetRecommendationsInteractor.Params>(scheduler, postScheduler) {

    data class Params(val resultId: Long, val locale: String?)

}
