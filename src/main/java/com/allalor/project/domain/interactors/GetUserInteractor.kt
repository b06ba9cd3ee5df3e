/*
 * Declares the contract for loading a User. Unit as the params type means callers supply no input.
 */
package com.allalor.project.domain.interactors

import com.allalor.project.domain.entities.remotes.user.User
import com.allalor.project.domain.interactors.base.BaseInteractor
import io.reactivex.Scheduler

abstract class GetUserInteractor(scheduler: Scheduler, postScheduler: Scheduler)
    : BaseInteractor<User, Unit>(scheduler, postScheduler)
