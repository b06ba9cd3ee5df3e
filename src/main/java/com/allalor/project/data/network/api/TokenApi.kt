/*
 * Declares the token refresh call, which takes the complete Authorization header value from the
 * caller and returns a wrapped RefreshChallenge.
 */
package com.allalor.project.data.network.api

import com.allalor.project.domain.entities.remotes.auth.RefreshChallenge

import io.reactivex.Single

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header

interface TokenApi {

    @GET("/refresh")
    fun refresh(@Header("Authorization") auth: String): Single<Response<RefreshChallenge>>
}
