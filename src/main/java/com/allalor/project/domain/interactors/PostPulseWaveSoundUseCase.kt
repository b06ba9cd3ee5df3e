package com.allalor.project.domain.interactors

import com.allalor.project.domain.boundaries.DatabaseBoundary
import com.allalor.project.domain.boundaries.ServerBoundary
import com.allalor.project.domain.boundaries.TransformBoundary
import com.allalor.project.domain.entities.remotes.pulse.CalcResult
import com.allalor.project.domain.entities.remotes.pulse.PulseWave
import com.allalor.project.domain.entities.rx.transformers.SimpleSingleTransformer

import io.reactivex.Scheduler
import io.reactivex.Single

import kotlin.Pair

class PostPulseWaveSoundUseCase(
    private val serverBoundary: ServerBoundary,
    private val databaseBoundary: DatabaseBoundary,
    private val transformBoundary: TransformBoundary,
    private val pulseWaveCalcResultTransformer: SimpleSingleTransformer<Pair<PulseWave, CalcResult>>,
    scheduler: Scheduler,
    postScheduler: Scheduler
) : PostPulseWaveSoundInteractor(scheduler, postScheduler) {

    /**
     * Loads a stored research, posts its pulse sound and saves the wrapped research. The emitted
     * PulseWave is read back through selectLastResearch, not taken from the wrapped value.
     */
    override fun createSingle(params: Params): Single<Pair<PulseWave, CalcResult>> {
        return (if (params.selectLast) databaseBoundary.selectLastResearch()
        else databaseBoundary.selectResearchWithId(params.researchId))
            .flatMap {
                // The stored pair holds the pulse result and its config. The config supplies the
                // sample frequency and frequency-time ratio.
                val (result, config) = it
                val calcRequest = transformBoundary.wrapPulseToCalculationRequest(result, config.sampleFrequency)
                serverBoundary.postPulseSound(calcRequest, config.frequencyTimeRatio)
                    .map { calcResult -> transformBoundary.wrapResearch(result, calcResult, null) to calcResult }
            }
            .doAfterSuccess { databaseBoundary.saveResearch(it.first) }
            .doOnError { }
            .map { (databaseBoundary.selectLastResearch().blockingGet().first) to it.second }
            .compose(pulseWaveCalcResultTransformer)
    }
}
