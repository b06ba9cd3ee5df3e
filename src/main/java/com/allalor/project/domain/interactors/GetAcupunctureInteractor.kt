/*
 * Declares the acupuncture lookup interactor. Given a result id and a locale that may be null, it
 * yields a list of Acupuncture entries.
 */
package com.allalor.project.domain.interactors

import com.allalor.project.domain.entities.remotes.pulse.Acupuncture
import com.allalor.project.domain.interactors.base.BaseInteractor

import io.reactivex.Scheduler

/**
 * Interactor to get acupunctures with specific id and locale.
 */
abstract class GetAcupunctureInteractor(
    qScheduler: Scheduler,
    pScheduler: Scheduler
) : BaseInteractor<List<Acupuncture>, GetAcupunctureInteractor.Params>(qScheduler, pScheduler) {

    data class Params(val resultId: Long, val locale: String?)
}
