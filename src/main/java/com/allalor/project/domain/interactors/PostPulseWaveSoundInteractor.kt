/*
 * Fixes the contract for posting a research as a sound wave, taking a research id or the
 * latest-research flag and yielding the PulseWave with its CalcResult.
 */
package com.allalor.project.domain.interactors

import com.allalor.project.domain.entities.remotes.pulse.CalcResult
import com.allalor.project.domain.entities.remotes.pulse.PulseWave
import com.allalor.project.domain.interactors.base.BaseInteractor

import io.reactivex.Scheduler

import kotlin.Pair

abstract class PostPulseWaveSoundInteractor(
    scheduler: Scheduler,
    postScheduler: Scheduler,
) : BaseInteractor<Pair<PulseWave, CalcResult>, PostPulseWaveSoundInteractor.Params>(scheduler, postScheduler) {

    data class Params(
        val researchId: Long,
        val selectLast: Boolean
    )
}
