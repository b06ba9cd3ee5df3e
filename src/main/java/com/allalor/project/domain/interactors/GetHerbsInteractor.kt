/*
 * Declares the herb lookup interactor. Given a result id and a locale that may be null, it yields
 * a list of Herb entries.
 */
package com.allalor.project.domain.interactors

import com.allalor.project.domain.entities.remotes.pulse.Herb
import com.allalor.project.domain.interactors.base.BaseInteractor

import io.reactivex.Scheduler

/**
 * Interactor to get herbs with specific id and locale.
 */
abstract class GetHerbsInteractor(
    qScheduler: Scheduler,
    pScheduler: Scheduler
) : BaseInteractor<List<Herb>, GetHerbsInteractor.Params>(qScheduler, pScheduler) {

    data class Params(val resultId: Long, val locale: String?)
}
