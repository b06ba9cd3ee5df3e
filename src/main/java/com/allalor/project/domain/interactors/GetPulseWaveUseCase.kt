/*
 * Loads a PulseWave by id from the server boundary and runs the resulting Single through the
 * injected transformer.
 */
package com.allalor.project.domain.interactors

import com.allalor.project.domain.boundaries.ServerBoundary
import com.allalor.project.domain.entities.remotes.pulse.PulseWave
import com.allalor.project.domain.entities.rx.transformers.SimpleSingleTransformer
import io.reactivex.Scheduler
import io.reactivex.Single

class GetPulseWaveUseCase(
    private val serverBoundary: ServerBoundary,
    private val pulseWaveTransformer: SimpleSingleTransformer<PulseWave>,
    scheduler: Scheduler,
    postScheduler: Scheduler
) : GetPulseWaveInteractor(scheduler, postScheduler) {

    override fun createSingle(params: Params): Single<PulseWave> =
        serverBoundary.getPulseWaveById(params.waveId).compose(pulseWaveTransformer)

}
