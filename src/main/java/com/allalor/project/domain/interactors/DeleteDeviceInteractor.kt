/*
 * Declares the device-deletion interactor type, which takes a device primary key and yields Unit
 * once the deletion finishes.
 */
package com.allalor.project.domain.interactors

import com.allalor.project.domain.interactors.base.BaseInteractor

import io.reactivex.Scheduler

/**
 * Interactor to delete a device.
 */
abstract class DeleteDeviceInteractor(
    qScheduler: Scheduler,
    pScheduler: Scheduler
) : BaseInteractor<Unit, DeleteDeviceInteractor.Params>(qScheduler, pScheduler) {

    data class Params(val primaryKey: Long)
}
