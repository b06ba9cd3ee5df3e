/*
 * Fetches the current user and the tariff list together and emits them as one UserTariffs.
 * Singles.zip subscribes to both sources and emits once each has produced its single item.
 */
package com.allalor.project.domain.interactors

import com.allalor.project.domain.boundaries.TariffBoundary
import com.allalor.project.domain.boundaries.UserBoundary
import com.allalor.project.domain.entities.presentation.payment.UserTariffs

import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.rxkotlin.Singles

/**
 * P is Unit, so callers invoke it with Unit and get the combined value through BaseInteractor's
 * onSuccess on the post scheduler.
 */
class GetUserTariffsUseCase(
    private val userBoundary: UserBoundary,
    private val tariffBoundary: TariffBoundary,
    scheduler: Scheduler,
    postScheduler: Scheduler
) : GetUserTariffsInteractor(scheduler, postScheduler) {

    /**
     * Emits once both the user and the tariffs have arrived; either failure fails the whole
     * Single.
     */
    override fun createSingle(params: Unit): Single<UserTariffs> =
        Singles.zip(userBoundary.getUser(), tariffBoundary.getTariffs()) { user, tariffs ->
            UserTariffs(user, tariffs)
        }
}
