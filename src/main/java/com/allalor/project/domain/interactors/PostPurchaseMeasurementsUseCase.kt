/*
 * Buys measurements by handing the PurchaseExtra to UserBoundary and returns the User it yields.
 */
package com.allalor.project.domain.interactors

import com.allalor.project.domain.boundaries.UserBoundary
import com.allalor.project.domain.entities.remotes.user.User

import io.reactivex.Scheduler
import io.reactivex.Single

class PostPurchaseMeasurementsUseCase(
    private val userBoundary: UserBoundary,
    scheduler: Scheduler,
    postScheduler: Scheduler
) : PostPurchaseMeasurementsInteractor(scheduler, postScheduler) {

    /**
     * The boundary's Single is returned directly, so its errors reach the caller unchanged.
     */
    override fun createSingle(params: Params): Single<User> {
        return userBoundary.purchaseMeasurements(params.purchaseExtra)
    }
}
