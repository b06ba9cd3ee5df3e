/*
 * Fetches one CalcResult from the server by id and locale and returns the boundary's Single
 * unchanged.
 */
package com.allalor.project.domain.interactors

import com.allalor.project.domain.boundaries.ServerBoundary
import com.allalor.project.domain.entities.remotes.pulse.CalcResult
import io.reactivex.Scheduler
import io.reactivex.Single

class GetYYResultUseCase(
    private val serverBoundary: ServerBoundary,
    scheduler: Scheduler,
    postScheduler: Scheduler
) :
    GetYYResultInteractor(scheduler, postScheduler) {

    /**
     * Unlike GetUserResearchesUseCase, this result gets no validity filter and no cache update.
     */
    override fun createSingle(params: Params): Single<CalcResult> =
        serverBoundary.getPulseYinYangById(params.resultId, params.locale)

}
