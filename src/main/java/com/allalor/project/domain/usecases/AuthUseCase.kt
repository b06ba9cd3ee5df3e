package com.allalor.project.domain.usecases

import com.allalor.project.domain.boundaries.BalancerBoundary
import com.allalor.project.domain.boundaries.CacheBoundary
import com.allalor.project.domain.boundaries.UserBoundary
import com.allalor.project.domain.entities.cache.CacheKey
import com.allalor.project.domain.entities.remotes.auth.AuthCredentials
import com.allalor.project.domain.entities.remotes.auth.Challenge
import com.allalor.project.domain.entities.remotes.auth.GoogleAuthCredentials
import com.allalor.project.domain.entities.remotes.user.User
import com.allalor.project.domain.entities.rx.transformers.SimpleSingleTransformer
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class AuthUseCase @Inject constructor(
    val balancerBoundary: BalancerBoundary,
    val cacheBoundary: CacheBoundary,
    private val userBoundary: UserBoundary,
    val unitTransformer: SimpleSingleTransformer<Unit>,
    val userTransformer: SimpleSingleTransformer<User>
) {

    /**
     * Sets deviceId on the caller's own credentials object, since apply mutates the instance and
     * passes that same instance on.
     */
    fun auth(credentials: AuthCredentials): Single<User> =
        balancerBoundary.auth(credentials.apply {
            deviceId = cacheBoundary.readData(
                CacheKey.DEVICE_ID.name)
        }).doOnSuccess {
            // These writes run before the value is passed on to delay, so getUser starts only
            // after they have completed.
            cacheBoundary.writeRefreshToken(it.refreshToken)
            cacheBoundary.writeBackUrl(it.backUrl)
        }.delay(50, TimeUnit.MILLISECONDS)
            .flatMap {
            userBoundary.getUser()
        }.compose(userTransformer)

    /**
     * Same sequence as auth, sent to the Google endpoint, with the same write ordering.
     */
    fun googleAuth(credentials: GoogleAuthCredentials): Single<User> =
        balancerBoundary.googleAuth(credentials.apply {
            deviceId = cacheBoundary.readData(
                CacheKey.DEVICE_ID.name)
        }).doOnSuccess {
            cacheBoundary.writeRefreshToken(it.refreshToken)
            cacheBoundary.writeBackUrl(it.backUrl)
        }.delay(50, TimeUnit.MILLISECONDS)
            .flatMap {
                userBoundary.getUser()
            }.compose(userTransformer)

    /**
     * Stores the refresh token and the back URL of a successful challenge, as auth does.
     */
    fun saveTokens(challenge: Challenge) {
        cacheBoundary.writeRefreshToken(challenge.refreshToken)
        cacheBoundary.writeBackUrl(challenge.backUrl)
    }

    fun loadUser(): Single<User> = userBoundary.getUser()

}
