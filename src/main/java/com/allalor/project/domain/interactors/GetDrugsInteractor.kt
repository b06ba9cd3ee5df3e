/*
 * Declares the drug lookup interactor. Given a result id and a locale that may be null, it yields
 * a list of Drug entries.
 */
package com.allalor.project.domain.interactors

import com.allalor.project.domain.entities.remotes.pulse.Drug
import com.allalor.project.domain.interactors.base.BaseInteractor

import io.reactivex.Scheduler

/**
 * Interactor to get drugs with specific id and locale.
 */
abstract class GetDrugsInteractor(
    qScheduler: Scheduler,
    pScheduler: Scheduler
) : BaseInteractor<List<Drug>, GetDrugsInteractor.Params>(qScheduler, pScheduler) {

    data class Params(val resultId: Long, val locale: String?)
}
