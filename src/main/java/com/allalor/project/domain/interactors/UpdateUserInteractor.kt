package com.allalor.project.domain.interactors

import com.allalor.project.domain.entities.remotes.user.User
import com.allalor.project.domain.interactors.base.BaseInteractor

import io.reactivex.Scheduler

/**
 * Interactor to update the user's profile; emits the user the server returns.
 */
abstract class UpdateUserInteractor(
    scheduler: Scheduler,
    postScheduler: Scheduler
) : BaseInteractor<User, UpdateUserInteractor.Params>(scheduler, postScheduler) {

    data class Params(val user: User)
}
