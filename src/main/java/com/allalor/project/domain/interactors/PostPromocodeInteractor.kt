/*
 * Fixes the contract for posting a promocode: implementations take an AppliedPromocode in Params
 * and yield a Single of Promocode, passing both schedulers to BaseInteractor.
 */
package com.allalor.project.domain.interactors

import com.allalor.project.domain.entities.remotes.user.AppliedPromocode
import com.allalor.project.domain.entities.remotes.user.Promocode
import com.allalor.project.domain.interactors.base.BaseInteractor

import io.reactivex.Scheduler

abstract class PostPromocodeInteractor(
    scheduler: Scheduler,
    postScheduler: Scheduler
) : BaseInteractor<Promocode, PostPromocodeInteractor.Params>(scheduler, postScheduler) {

    data class Params(
        val promocode: AppliedPromocode
    )
}
