/*
 * Fixes the contract for buying measurements: a PurchaseExtra goes in, and the updated User comes
 * back as a Single, with both schedulers passed to BaseInteractor.
 */
package com.allalor.project.domain.interactors

import com.allalor.project.domain.entities.remotes.user.PurchaseExtra
import com.allalor.project.domain.entities.remotes.user.User
import com.allalor.project.domain.interactors.base.BaseInteractor

import io.reactivex.Scheduler

abstract class PostPurchaseMeasurementsInteractor(
    scheduler: Scheduler,
    postScheduler: Scheduler
) : BaseInteractor<User, PostPurchaseMeasurementsInteractor.Params>(scheduler, postScheduler) {

    data class Params(
        val purchaseExtra: PurchaseExtra
    )
}
