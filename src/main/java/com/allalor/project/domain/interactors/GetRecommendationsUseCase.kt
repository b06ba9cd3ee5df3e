/*
 * Asks the recommendations boundary for a CalcResult and runs it through the injected transformer,
 * without the user data that GetUserRecommendationsUseCase adds.
 */
package com.allalor.project.domain.interactors

import com.allalor.project.domain.boundaries.RecommendationsBoundary
import com.allalor.project.domain.entities.remotes.pulse.CalcResult
import com.allalor.project.domain.entities.rx.transformers.SimpleSingleTransformer
import io.reactivex.Scheduler
import io.reactivex.Single

class GetRecommendationsUseCase(
    private val recommendationsBoundary: RecommendationsBoundary,
    private val calcResultTransformer: SimpleSingleTransformer<CalcResult>,
    scheduler: Scheduler,
    postScheduler: Scheduler
) : GetRecommendationsInteractor(scheduler, postScheduler) {

    override fun createSingle(params: Params): Single<CalcResult> =
        recommendationsBoundary.getRecommendations(params.resultId, params.locale).compose(calcResultTransformer)

}
