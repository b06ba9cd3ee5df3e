/*
 * Declares the contract for loading a single PulseWave. Its only input is the wave id in Params,
 * and both schedulers go to BaseInteractor.
 */
package com.allalor.project.domain.interactors

import com.allalor.project.domain.entities.remotes.pulse.PulseWave
import com.allalor.project.domain.interactors.base.BaseInteractor
import io.reactivex.Scheduler

abstract class GetPulseWaveInteractor(scheduler: Scheduler, postScheduler: Scheduler)
    : BaseInteractor<PulseWave, GetPulseWaveInteractor.Params>(scheduler, postScheduler) {

    data class Params(val waveId: Long)

}
