/*
 * Fetches the application version from BalancerBoundary and adds no mapping or error handling of
 * its own.
 */
package com.allalor.project.domain.interactors

import com.allalor.project.domain.boundaries.BalancerBoundary
import com.allalor.project.domain.entities.remotes.application.Version
import io.reactivex.Scheduler
import io.reactivex.Single

class GetVersionUseCase(
    private val balancerBoundary: BalancerBoundary,
    scheduler: Scheduler,
    postScheduler: Scheduler
) : GetVersionInteractor(scheduler, postScheduler) {

    /**
     * The Unit params are ignored.
     */
    override fun createSingle(params: Unit): Single<Version> =
        balancerBoundary.getApkVersion()
}
