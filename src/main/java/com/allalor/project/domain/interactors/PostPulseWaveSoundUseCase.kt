/*
 * Loads a research and sends it through ResearchSingleMapper, which must yield the research paired
 * with a CalcResult. After success, the pair goes to ResearchWaveIdConsumer. Only the research
 * half is converted to a PulseWave before the injected transformer runs. Both helper objects
 * receive this use case itself, whose three boundaries are public.
 */
package com.allalor.project.domain.interactors

import com.allalor.project.core.rx.watch.ResearchSingleMapper
import com.allalor.project.core.rx.watch.ResearchWaveIdConsumer
import com.allalor.project.domain.boundaries.DatabaseBoundary
import com.allalor.project.domain.boundaries.ServerBoundary
import com.allalor.project.domain.boundaries.TransformBoundary
import com.allalor.project.domain.entities.db.Research
import com.allalor.project.domain.entities.remotes.pulse.CalcResult
import com.allalor.project.domain.entities.remotes.pulse.PulseWave
import com.allalor.project.domain.entities.rx.transformers.SimpleSingleTransformer

import io.reactivex.Scheduler
import io.reactivex.Single

import kotlin.Pair

class PostPulseWaveSoundUseCase(
    val serverBoundary: ServerBoundary,
    val databaseBoundary: DatabaseBoundary,
    val transformBoundary: TransformBoundary,
    private val pulseWaveCalcResultTransformer: SimpleSingleTransformer<Pair<PulseWave, CalcResult>>,
    scheduler: Scheduler,
    postScheduler: Scheduler
) : PostPulseWaveSoundInteractor(scheduler, postScheduler) {

    /**
     * Loads a stored research, posts it as a sound wave and links it to the server's result. The
     * emitted PulseWave is built from the research that was loaded and posted.
     */
    override fun createSingle(params: Params): Single<Pair<PulseWave, CalcResult>> {
        // When selectLast is true, researchId is ignored and the latest stored research is used;
        // otherwise the research is looked up by id.
        return (if (params.selectLast) databaseBoundary.selectLastResearch()
        else databaseBoundary.selectResearchWithId(params.researchId))
            .flatMap {
                // The cast is unchecked because of erasure, so only Single is checked here; a
                // wrong element type would fail later, when map reads it.first.
                @Suppress("UNCHECKED_CAST")
                ResearchSingleMapper(this).apply(it) as Single<Pair<Research, CalcResult>>
            }
            .doAfterSuccess(ResearchWaveIdConsumer(this))
            .doOnError { }
            .map { transformBoundary.researchToPulseWave(it.first) to it.second }
            .compose(pulseWaveCalcResultTransformer)
    }
}
