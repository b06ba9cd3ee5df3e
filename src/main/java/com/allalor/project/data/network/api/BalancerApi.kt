/*
 * Declares Retrofit endpoints for sign-in and session start: requesting a code, confirming a
 * password, logging in, resetting a password, Google sign-in, reading the app version and
 * resolving a base URL. Every call returns an RxJava Single of a Retrofit Response, so an HTTP
 * error status arrives as an ordinary value to inspect rather than as an error signal. Three of
 * the calls yield a Challenge body, which callers read from the wrapped response.
 */
package com.allalor.project.data.network.api

import com.allalor.project.domain.entities.balancer.ResolveInfo
import com.allalor.project.domain.entities.remotes.application.Version
import com.allalor.project.domain.entities.remotes.auth.AuthCredentials
import com.allalor.project.domain.entities.remotes.auth.Challenge
import com.allalor.project.domain.entities.remotes.auth.ConfirmCredentials
import com.allalor.project.domain.entities.remotes.auth.Credentials
import com.allalor.project.domain.entities.remotes.auth.GoogleAuthCredentials

import io.reactivex.Single

import kotlin.Unit

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface BalancerApi {

    /**
     * With a Unit body type, success has to be judged from the response status alone.
     */
    @POST("/coderequest")
    fun codeRequest(@Body body: Credentials): Single<Response<Unit>>

    @POST("/password")
    fun password(@Body body: ConfirmCredentials): Single<Response<Challenge>>

    @POST("/auth")
    fun auth(@Body body: AuthCredentials): Single<Response<Challenge>>

    @POST("/forgot")
    fun forgot(@Body body: Credentials): Single<Response<Unit>>

    @POST("/auth/google/login")
    fun googleAuth(@Body body: GoogleAuthCredentials): Single<Response<Challenge>>

    @GET("/apk/version")
    fun getApkVersion(): Single<Response<Version>>

    /**
     * Retrofit leaves out a query parameter whose value is null, so a call with no device id and
     * no country requests the bare root path.
     */
    @GET("/")
    fun getBaseUrl(@Query("id") deviceId: String?, @Query("country") country: String?): Single<Response<ResolveInfo>>
}
