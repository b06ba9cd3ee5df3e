/*
 * Declares the contract for loading UserDevices. Offset and limit both default to null, so
 * Params() builds a request with neither value set.
 */
package com.allalor.project.domain.interactors

import com.allalor.project.domain.entities.presentation.userdevices.UserDevices
import com.allalor.project.domain.interactors.base.BaseInteractor
import io.reactivex.Scheduler

abstract class GetUserDevicesInteractor(
    scheduler: Scheduler,
    postScheduler: Scheduler
) : BaseInteractor<UserDevices, GetUserDevicesInteractor.Params>(scheduler, postScheduler) {

    data class Params(val offset: Int? = null, val limit: Int? = null)

}
