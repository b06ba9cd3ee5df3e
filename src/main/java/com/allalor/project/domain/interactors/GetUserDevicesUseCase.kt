package com.allalor.project.domain.interactors

import com.allalor.project.domain.boundaries.DeviceBoundary
import com.allalor.project.domain.boundaries.UserBoundary
import com.allalor.project.domain.entities.presentation.userdevices.UserDevices

import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.rxkotlin.Singles

class GetUserDevicesUseCase(
    private val userBoundary: UserBoundary,
    private val deviceBoundary: DeviceBoundary,
    scheduler: Scheduler,
    postScheduler: Scheduler
) : GetUserDevicesInteractor(scheduler, postScheduler) {

    /**
     * Emits once both the user and the page of devices have arrived; either failure fails the
     * whole Single.
     */
    override fun createSingle(params: Params): Single<UserDevices> =
        Singles.zip(
            userBoundary.getUser(),
            deviceBoundary.getDevices(limit = params.limit, offset = params.offset)
        ) { user, devices -> UserDevices(user, devices) }
}
