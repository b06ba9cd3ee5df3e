package com.allalor.project.domain.interactors

import com.allalor.project.domain.boundaries.ServerBoundary

import io.reactivex.Scheduler
import io.reactivex.Single

class PostValidationErrorUseCase(
        private val serverBoundary: ServerBoundary,
        scheduler: Scheduler,
        postScheduler: Scheduler) : PostValidationErrorInteractor(scheduler, postScheduler) {

    /**
     * params.data goes to the server boundary unchanged, and the Unit result is passed through
     * without mapping.
     */
    override fun createSingle(params: Params): Single<Unit> =
            serverBoundary.postValidationError(params.data)
}
