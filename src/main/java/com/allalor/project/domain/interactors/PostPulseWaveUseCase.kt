package com.allalor.project.domain.interactors

import com.allalor.project.domain.boundaries.CacheBoundary
import com.allalor.project.domain.boundaries.DatabaseBoundary
import com.allalor.project.domain.boundaries.ServerBoundary
import com.allalor.project.domain.boundaries.TransformBoundary
import com.allalor.project.domain.boundaries.UserBoundary
import com.allalor.project.domain.entities.remotes.pulse.CalcResult
import com.allalor.project.domain.entities.remotes.user.User
import com.allalor.project.domain.entities.rx.transformers.SimpleSingleTransformer

import io.reactivex.Scheduler
import io.reactivex.Single

import kotlin.Pair

class PostPulseWaveUseCase(
    private val serverBoundary: ServerBoundary,
    private val databaseBoundary: DatabaseBoundary,
    private val userBoundary: UserBoundary,
    private val cacheBoundary: CacheBoundary,
    private val transformBoundary: TransformBoundary,
    private val userCalcResultTransformer: SimpleSingleTransformer<Pair<User, CalcResult>>,
    scheduler: Scheduler,
    postScheduler: Scheduler
) : PostPulseWaveInteractor(scheduler, postScheduler) {

    /**
     * The Triple carries the wrapped research to doAfterSuccess for saving. Only the user and
     * CalcResult pair goes on to userCalcResultTransformer.
     */
    override fun createSingle(params: Params): Single<Pair<User, CalcResult>> {
        // selectLast takes priority, and researchId is read only when it is false.
        return (if (params.selectLast) databaseBoundary.selectLastResearch()
        else databaseBoundary.selectResearchWithId(params.researchId))
            .flatMap {
                val (result, config) = it
                val calcRequest = transformBoundary.wrapPulseToCalculationRequest(result, config.sampleFrequency)
                // If requestUserMe fails, blockingGet throws inside map. The Single then errors
                // and saveResearch is skipped.
                serverBoundary.postAuthDeals(calcRequest, config.frequencyTimeRatio)
                    .map { calcResult ->
                        Triple(
                            userBoundary.requestUserMe().blockingGet(),
                            calcResult,
                            transformBoundary.wrapResearch(result, calcResult, params.locale)
                        )
                    }
            }
            .doAfterSuccess { databaseBoundary.saveResearch(it.third) }
            .doOnError { }
            .map { it.first to it.second }
            .compose(userCalcResultTransformer)
    }
}
