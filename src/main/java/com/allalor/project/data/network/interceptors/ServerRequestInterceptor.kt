/*
 * Rewrites each outgoing request so that it targets the backend address stored in the cache. It
 * also adds a JSON content type and, when a token is cached, an access cookie. The token it reads
 * is the one ServerResponseInterceptor stores.
 */
package com.allalor.project.data.network.interceptors

import com.allalor.project.domain.boundaries.CacheBoundary
import com.allalor.project.domain.entities.cache.CacheKey
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain

class ServerRequestInterceptor(

    private val cache: CacheBoundary

) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {

        val backUrl = cache.readData(CacheKey.BACK_URL.name)

        // Swaps the placeholder host of the request for the cached backend address
        val request = chain as RealInterceptorChain
        val partUrl = request
            .request()
            .url
            .toString()
            .substringAfter("backend.example:21784")

        val flatUrl = "https://${backUrl}${partUrl}"

        val accessToken = cache.readData(CacheKey.ACCESS_TOKEN.name)

        val builder = chain
            .request()

            .newBuilder()

        flatUrl?.let(block = builder::url)

        builder.addHeader("Content-Type", "application/json")

        // When no token is cached, no cookie header is added.
        accessToken?.let(block = {

            builder.addHeader("cookie", "access=$it")
        })

        val flatRequest = builder.build()

        return chain.proceed(flatRequest)
    }
}
