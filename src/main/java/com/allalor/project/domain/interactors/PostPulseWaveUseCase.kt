/*
 * Loads a research by id or as the latest one, converts it with the locale into a PulseWave whose
 * method is the flavour variant, and posts it to the server. Each CalcResult is joined with the
 * current user and the research. After success, the research's wave id is set from the result.
 * Errors go to PostPulseWaveErrorConsumer, which receives this use case.
 */
package com.allalor.project.domain.interactors

import com.allalor.project.core.rx.camera.PostPulseWaveErrorConsumer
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

/**
 * databaseBoundary is public while the other boundaries are private, so it is reachable through
 * the use case instance that PostPulseWaveErrorConsumer receives.
 */
class PostPulseWaveUseCase(
    private val serverBoundary: ServerBoundary,
    val databaseBoundary: DatabaseBoundary,
    private val userBoundary: UserBoundary,
    private val cacheBoundary: CacheBoundary,
    private val transformBoundary: TransformBoundary,
    private val userCalcResultTransformer: SimpleSingleTransformer<Pair<User, CalcResult>>,
    scheduler: Scheduler,
    postScheduler: Scheduler
) : PostPulseWaveInteractor(scheduler, postScheduler) {

    /**
     * The Triple carries the stored research to doAfterSuccess, which links it to the server's
     * result. Only the user and CalcResult pair goes on to userCalcResultTransformer.
     */
    override fun createSingle(params: Params): Single<Pair<User, CalcResult>> {
        // doAfterSuccess runs only after the success has passed downstream, so the wave id update
        // blocks the delivering thread after the pair is emitted. For example, research id 7 and
        // resultId 42 lead to updateResearchWaveId(7, 42).
        return (if (params.selectLast) databaseBoundary.selectLastResearch()
        else databaseBoundary.selectResearchWithId(params.researchId))
            .flatMap { research ->
                val pulseWave = transformBoundary.researchToPulseWave(research, params.locale)
                    .apply { method = params.flavoursVariant.value }
                // If getUser fails, blockingGet throws inside map. The Single then errors and the
                // research keeps no wave id.
                serverBoundary.postPulseWaves(pulseWave, params.isForced)
                    .map { calcResult ->
                        Triple(
                            userBoundary.getUser().blockingGet(),
                            calcResult,
                            research
                        )
                    }
            }
            .doAfterSuccess { databaseBoundary.updateResearchWaveId(it.third.id, it.second.resultId).blockingGet() }
            .doOnError(PostPulseWaveErrorConsumer(this))
            .map { it.first to it.second }
            .compose(userCalcResultTransformer)
    }
}
