package com.allalor.project.domain.interactors

import com.allalor.project.domain.entities.remotes.error.ValidationError
import com.allalor.project.domain.interactors.base.BaseInteractor

import io.reactivex.Scheduler

/**
 * Interactor to report a failed pulse validation to the server.
 */
abstract class PostValidationErrorInteractor(
    scheduler: Scheduler,
    postScheduler: Scheduler
) : BaseInteractor<Unit, PostValidationErrorInteractor.Params>(scheduler, postScheduler) {

    data class Params(val data: ValidationError)
}
