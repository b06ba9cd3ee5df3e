/*
 * Deletes a device by passing the primary key from Params straight to DeviceBoundary.deleteDevice.
 * The boundary's result is returned without any mapping.
 */
package com.allalor.project.domain.interactors

import com.allalor.project.domain.boundaries.DeviceBoundary

import io.reactivex.Scheduler

class DeleteDeviceUseCase(
    private val deviceBoundary: DeviceBoundary,
    scheduler: Scheduler,
    postScheduler: Scheduler
) : DeleteDeviceInteractor(scheduler, postScheduler) {

    override fun createSingle(params: Params) = deviceBoundary.deleteDevice(params.primaryKey)
}
