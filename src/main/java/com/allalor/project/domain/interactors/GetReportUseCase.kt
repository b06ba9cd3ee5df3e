/*
 * Fetches report bytes straight from the server boundary. Unlike the other use cases here, it
 * applies no transformer, so the ByteArray arrives exactly as the boundary emits it.
 */
package com.allalor.project.domain.interactors

import com.allalor.project.domain.boundaries.ServerBoundary
import io.reactivex.Scheduler
import io.reactivex.Single

class GetReportUseCase(
    private val serverBoundary: ServerBoundary,
    scheduler: Scheduler,
    postScheduler: Scheduler
) : GetReportInteractor(scheduler, postScheduler) {

    override fun createSingle(params: Params): Single<ByteArray>
            = serverBoundary.getReport(params.resultId, params.locale, params.symptoms)

}
