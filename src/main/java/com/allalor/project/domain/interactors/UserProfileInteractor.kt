/*
 * Declares the contract for loading the user profile; it needs no input, so Params is Unit, and it
 * emits a User.
 */
package com.allalor.project.domain.interactors

import com.allalor.project.domain.entities.remotes.user.User
import com.allalor.project.domain.interactors.base.BaseInteractor

import io.reactivex.Scheduler

abstract class UserProfileInteractor(
        resultScheduler: Scheduler,
        postScheduler: Scheduler
) : BaseInteractor<User, Unit>(resultScheduler, postScheduler)
