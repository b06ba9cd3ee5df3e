package com.allalor.project.domain.interactors

import com.allalor.project.domain.entities.remotes.pulse.Precritical
import com.allalor.project.domain.interactors.base.BaseInteractor

import io.reactivex.Scheduler

/**
 * Interactor to get precritical data with specific id and locale.
 */
abstract class GetPrecriticalInteractor(
    qScheduler: Scheduler,
    pScheduler: Scheduler
) : BaseInteractor<Precritical, GetPrecriticalInteractor.Params>(qScheduler, pScheduler) {

    /**
     * Unlike the drug, herb and acupuncture params, locale here is non-null and must be supplied.
     */
    data class Params(val resultId: Long, val locale: String)
}
