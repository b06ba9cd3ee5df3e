/*
 * Declares how the user's tariffs are loaded as UserTariffs; it takes no parameters (Unit).
 */
package com.allalor.project.domain.interactors

import com.allalor.project.domain.entities.presentation.payment.UserTariffs
import com.allalor.project.domain.interactors.base.BaseInteractor
import io.reactivex.Scheduler

abstract class GetUserTariffsInteractor(
    scheduler: Scheduler,
    postScheduler: Scheduler
) : BaseInteractor<UserTariffs, Unit>(scheduler, postScheduler)
