/*
 * Declares the contract for loading a pulse result paired with a User, and hands both schedulers
 * straight to BaseInteractor.
 */
package com.allalor.project.domain.interactors

import com.allalor.project.domain.entities.enums.FlavorsVariant
import com.allalor.project.domain.entities.remotes.pulse.CalcResult
import com.allalor.project.domain.entities.remotes.user.User
import com.allalor.project.domain.interactors.base.BaseInteractor
import io.reactivex.Scheduler
import kotlin.Pair

abstract class GetPulseResultInteractor(
    scheduler: Scheduler,
    postScheduler: Scheduler
) : BaseInteractor<Pair<User, CalcResult>, GetPulseResultInteractor.Params>(scheduler, postScheduler) {

    /**
     * Omitting flavoursVariant yields OMNIO, which GetPulseResultUseCase routes to
     * getPulseResultById.
     */
    data class Params(val waveId: Long, val locale: String?, val flavoursVariant: FlavorsVariant = FlavorsVariant.OMNIO)

}
