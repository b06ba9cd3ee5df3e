/*
 * Posts an applied promocode through PromocodeBoundary and returns the Promocode it yields.
 */
package com.allalor.project.domain.interactors

import com.allalor.project.domain.boundaries.PromocodeBoundary
import com.allalor.project.domain.entities.remotes.user.Promocode

import io.reactivex.Scheduler
import io.reactivex.Single

class PostPromocodeUseCase(
    private val promocodeBoundary: PromocodeBoundary,
    scheduler: Scheduler,
    postScheduler: Scheduler
) : PostPromocodeInteractor(scheduler, postScheduler) {

    /**
     * Adds no mapping or error handling, so the boundary's Single, including any error, reaches
     * the caller unchanged.
     */
    override fun createSingle(params: Params): Single<Promocode> {
        return promocodeBoundary.postPromocode(params.promocode)
    }
}
