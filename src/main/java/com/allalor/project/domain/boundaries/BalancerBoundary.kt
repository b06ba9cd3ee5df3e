/*
 * Declares the Rx Single calls for the app version, for resolving a project in a region and for
 * the sign-in steps. auth, googleAuth and password each yield a Challenge. codeRequest and forgot
 * yield only Unit, so callers learn just success or error.
 */
package com.allalor.project.domain.boundaries

import com.allalor.project.domain.entities.balancer.ResolveInfo
import com.allalor.project.domain.entities.remotes.application.Version
import com.allalor.project.domain.entities.remotes.auth.AuthCredentials
import com.allalor.project.domain.entities.remotes.auth.Challenge
import com.allalor.project.domain.entities.remotes.auth.ConfirmCredentials
import com.allalor.project.domain.entities.remotes.auth.Credentials
import com.allalor.project.domain.entities.remotes.auth.GoogleAuthCredentials
import io.reactivex.Single

interface BalancerBoundary {

    fun getApkVersion(): Single<Version>
    fun resolve(project: String, region: String): Single<ResolveInfo>
    fun auth(authCredentials: AuthCredentials): Single<Challenge>
    fun googleAuth(googleAuthCredentials: GoogleAuthCredentials): Single<Challenge>
    fun codeRequest(credentials: Credentials): Single<Unit>
    fun password(confirmCredentials: ConfirmCredentials): Single<Challenge>
    fun forgot(credentials: Credentials): Single<Unit>
}
