/*
 * Declares the interactor type for deleting a stored research. It takes the research id and yields
 * Unit when done.
 */
package com.allalor.project.domain.interactors

import com.allalor.project.domain.interactors.base.BaseInteractor

import io.reactivex.Scheduler

/**
 * Interactor to delete a research from database.
 */
abstract class DeleteFromDBInteractor(
    qScheduler: Scheduler,
    pScheduler: Scheduler
) : BaseInteractor<Unit, DeleteFromDBInteractor.Params>(qScheduler, pScheduler) {

    data class Params(val researchId: Long)
}
