/*
 * Declares how the application Version is fetched; it takes no parameters (Unit).
 */
package com.allalor.project.domain.interactors

import com.allalor.project.domain.entities.remotes.application.Version
import com.allalor.project.domain.interactors.base.BaseInteractor
import io.reactivex.Scheduler

abstract class GetVersionInteractor(
    scheduler: Scheduler,
    postScheduler: Scheduler
) : BaseInteractor<Version, Unit>(scheduler, postScheduler)
