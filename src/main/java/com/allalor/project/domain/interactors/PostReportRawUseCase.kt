/*
 * Posts a raw report for one result through the recommendations boundary and returns the
 * boundary's ReportRaw Single without mapping.
 */
package com.allalor.project.domain.interactors

import com.allalor.project.domain.boundaries.RecommendationsBoundary
import com.allalor.project.domain.entities.remotes.pulse.ReportRaw

import io.reactivex.Scheduler
import io.reactivex.Single

class PostReportRawUseCase(
        private val recommendationsBoundary: RecommendationsBoundary,
        scheduler: Scheduler,
        postScheduler: Scheduler) : PostReportRawInteractor(scheduler, postScheduler) {

    /**
     * resultId is sent as id and locale as lang.
     */
    override fun createSingle(params: Params): Single<ReportRaw> =
            recommendationsBoundary.postReportRaw(id = params.resultId,
                    lang = params.locale)
}
