/*
 * Fixes the input and output for posting a pulse wave: a stored research, picked by id or as the
 * latest, is posted, and the result pairs the user with the CalcResult.
 */
package com.allalor.project.domain.interactors

import com.allalor.project.domain.entities.enums.FlavorsVariant
import com.allalor.project.domain.entities.remotes.pulse.CalcResult
import com.allalor.project.domain.entities.remotes.user.User
import com.allalor.project.domain.interactors.base.BaseInteractor

import io.reactivex.Scheduler

import kotlin.Pair

abstract class PostPulseWaveInteractor(
    scheduler: Scheduler,
    postScheduler: Scheduler,
) : BaseInteractor<Pair<User, CalcResult>, PostPulseWaveInteractor.Params>(scheduler, postScheduler) {

    /**
     * isForced defaults to false, so callers may omit it; locale may be null and goes to the
     * research-to-PulseWave conversion.
     */
    data class Params(
        val researchId: Long,
        val selectLast: Boolean,
        val locale: String?,
        val flavoursVariant: FlavorsVariant,
        val isForced: Boolean = false
    )
}
