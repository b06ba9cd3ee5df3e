/*
 * Combines the user with a pulse result from the recommendations boundary and runs the pair
 * through the injected transformer. Unlike GetPulseResultUseCase, it writes nothing to the cache
 * and has no variant switch.
 */
package com.allalor.project.domain.interactors

import com.allalor.project.domain.boundaries.RecommendationsBoundary
import com.allalor.project.domain.boundaries.UserBoundary
import com.allalor.project.domain.entities.remotes.pulse.CalcResult
import com.allalor.project.domain.entities.remotes.user.User
import com.allalor.project.domain.entities.rx.transformers.SimpleSingleTransformer
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.rxkotlin.Singles
import kotlin.Pair

class GetUserRecommendationsUseCase(
    private val recommendationsBoundary: RecommendationsBoundary,
    private val userBoundary: UserBoundary,
    private val userCalcResultTransformer: SimpleSingleTransformer<Pair<User, CalcResult>>,
    scheduler: Scheduler,
    postScheduler: Scheduler
) : GetUserRecommendationsInteractor(scheduler, postScheduler) {

    override fun createSingle(params: Params): Single<Pair<User, CalcResult>>
            = Singles.zip(userBoundary.getUser(), recommendationsBoundary.getPulseResult(params.resultId, params.locale))
            .compose(userCalcResultTransformer)

}
