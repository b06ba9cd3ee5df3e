/*
 * Declares how one CalcResult is loaded by its result id.
 */
package com.allalor.project.domain.interactors

import com.allalor.project.domain.entities.remotes.pulse.CalcResult
import com.allalor.project.domain.interactors.base.BaseInteractor
import io.reactivex.Scheduler

abstract class GetYYResultInteractor(
    scheduler: Scheduler,
    postScheduler: Scheduler
) : BaseInteractor<CalcResult, GetYYResultInteractor.Params>(scheduler, postScheduler) {

    /**
     * resultId is required, while locale may be null and is passed on unchanged.
     */
    data class Params(
        val resultId: Long,
        val locale: String?
    )
}
