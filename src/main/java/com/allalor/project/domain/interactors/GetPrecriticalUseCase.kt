/*
 * Fetches precritical data for a result by forwarding the id and the non-null locale from Params
 * to RecommendationsBoundary.getPrecritical, with no further mapping.
 */
package com.allalor.project.domain.interactors

import com.allalor.project.domain.boundaries.RecommendationsBoundary

import io.reactivex.Scheduler

class GetPrecriticalUseCase(
    private val recommendationsBoundary: RecommendationsBoundary,
    scheduler: Scheduler,
    postScheduler: Scheduler
) : GetPrecriticalInteractor(scheduler, postScheduler) {

    override fun createSingle(params: Params) =
        recommendationsBoundary.getPrecritical(params.resultId, params.locale)
}
