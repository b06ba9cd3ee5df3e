/*
 * Fetches drug recommendations by passing the result id and locale unchanged to
 * RecommendationsBoundary.getDrugs. A null locale is forwarded without a default.
 */
package com.allalor.project.domain.interactors

import com.allalor.project.domain.boundaries.RecommendationsBoundary

import io.reactivex.Scheduler

class GetDrugsUseCase(
    private val recommendationsBoundary: RecommendationsBoundary,
    scheduler: Scheduler,
    postScheduler: Scheduler
) : GetDrugsInteractor(scheduler, postScheduler) {

    override fun createSingle(params: Params) =
        recommendationsBoundary.getDrugs(params.resultId, params.locale)
}
