/*
 * Fetches herb recommendations by passing the result id and locale unchanged to
 * RecommendationsBoundary.getHerbs. A null locale is forwarded without a default.
 */
package com.allalor.project.domain.interactors

import com.allalor.project.domain.boundaries.RecommendationsBoundary

import io.reactivex.Scheduler

class GetHerbsUseCase(
    private val recommendationsBoundary: RecommendationsBoundary,
    scheduler: Scheduler,
    postScheduler: Scheduler
) : GetHerbsInteractor(scheduler, postScheduler) {

    override fun createSingle(params: Params) =
        recommendationsBoundary.getHerbs(params.resultId, params.locale)
}
