/*
 * Passes domain resolution, app version lookup and authentication calls through to BalancerApi and
 * returns the unwrapped replies as Rx Singles. Each method makes one API call and maps its reply.
 * No state is shared, so the methods may be called in any order.
 */
package com.allalor.project.data.repositories

import com.allalor.project.data.network.api.BalancerApi
import com.allalor.project.domain.boundaries.BalancerBoundary
import com.allalor.project.domain.entities.balancer.ResolveInfo
import com.allalor.project.domain.entities.remotes.application.Version
import com.allalor.project.domain.entities.remotes.auth.AuthCredentials
import com.allalor.project.domain.entities.remotes.auth.Challenge
import com.allalor.project.domain.entities.remotes.auth.ConfirmCredentials
import com.allalor.project.domain.entities.remotes.auth.Credentials
import com.allalor.project.domain.entities.remotes.auth.GoogleAuthCredentials

import io.reactivex.Single

import kotlin.Unit

/**
 * Unlike the BaseRepository-based repositories, this class does not check network availability
 * first. When offline, callers get whatever error the API Single emits, not
 * Failure.ConnectionError.
 */
class BalancerRepository(
    private val api: BalancerApi
) : BalancerBoundary {

    /**
     * Each call unwraps the API response with RepositoryFunction (UnitFunction for Unit replies); a
     * failed Single skips the map and passes the error on.
     */
    override fun resolve(domain: String, key: String): Single<ResolveInfo> {
        return api.getBaseUrl(domain, key)
            .map(RepositoryFunction())
    }

    override fun getApkVersion(): Single<Version> {
        return api.getApkVersion().map(RepositoryFunction())
    }

    /**
     * auth, googleAuth and password each yield a Challenge for the next authentication step.
     */
    override fun auth(credentials: AuthCredentials): Single<Challenge> {
        return api.auth(credentials).map(RepositoryFunction())
    }

    override fun googleAuth(credentials: GoogleAuthCredentials): Single<Challenge> {
        return api.googleAuth(credentials).map(RepositoryFunction())
    }

    override fun password(credentials: ConfirmCredentials): Single<Challenge> {
        return api.password(credentials).map(RepositoryFunction())
    }

    /**
     * codeRequest and forgot have no reply body worth keeping, so callers learn only whether the
     * request succeeded or failed.
     */
    override fun codeRequest(credentials: Credentials): Single<Unit> {
        return api.codeRequest(credentials).map(UnitFunction())
    }

    override fun forgot(credentials: Credentials): Single<Unit> {
        return api.forgot(credentials).map(UnitFunction())
    }
}
