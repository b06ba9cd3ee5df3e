/*
 * Loads promocodes from PromocodeBoundary. The Unit parameter is ignored, so every call invokes
 * getPromocodes with no arguments.
 */
package com.allalor.project.domain.interactors

import com.allalor.project.domain.boundaries.PromocodeBoundary

import io.reactivex.Scheduler

class GetPromocodesUseCase(
    private val promocodeBoundary: PromocodeBoundary,
    scheduler: Scheduler,
    postScheduler: Scheduler
) : GetPromocodesInteractor(scheduler, postScheduler) {

    override fun createSingle(params: Unit) = promocodeBoundary.getPromocodes()
}
