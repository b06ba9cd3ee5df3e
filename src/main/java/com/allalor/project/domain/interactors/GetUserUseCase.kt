/*
 * Loads the current user and processes it in two steps: UserCacheFunction, built with this use
 * case, maps the user, and then the injected userTransformer is composed onto the Single. The
 * value from UserCacheFunction is cast to User, so any other type fails the Single with a
 * ClassCastException.
 */
package com.allalor.project.domain.interactors

import com.allalor.project.core.rx.camera.UserCacheFunction
import com.allalor.project.domain.boundaries.CacheBoundary
import com.allalor.project.domain.boundaries.UserBoundary
import com.allalor.project.domain.entities.remotes.user.User
import com.allalor.project.domain.entities.rx.transformers.SimpleSingleTransformer
import io.reactivex.Scheduler
import io.reactivex.Single

class GetUserUseCase(
    private val userBoundary: UserBoundary,
    val cacheBoundary: CacheBoundary,
    private val userTransformer: SimpleSingleTransformer<User>,
    scheduler: Scheduler,
    postScheduler: Scheduler
) :
    GetUserInteractor(scheduler, postScheduler) {

    /**
     * Fetches the user, maps it through UserCacheFunction bound to this use case, then applies the
     * injected user transformer.
     */
    override fun createSingle(params: Unit): Single<User> =
        userBoundary.getUser()
            .map { UserCacheFunction(this).apply(it) as User }
            .compose(userTransformer)
}
