/*
 * Passes each request on unchanged. On the way back it looks for an access token in the Set-Cookie
 * headers and caches it under ACCESS_TOKEN for ServerRequestInterceptor.
 */
package com.allalor.project.data.network.interceptors

import com.allalor.project.domain.boundaries.CacheBoundary
import com.allalor.project.domain.entities.cache.CacheKey
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain

class ServerResponseInterceptor(

    private val cache: CacheBoundary

): Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {

        val request = chain as RealInterceptorChain

        val response = chain.proceed(request.request())

        val cookies = response.headers.values("set-cookie")

        cookies.forEach { cookie ->

            if(cookie.contains("access=")) {

                // The regex removes everything up to "access=" and everything from the first ";".
                // For example, "access=abc123; Path=/" gives "abc123".
                val accessToken = cookie.replace(Regex(".*access=|;.*"), "")

                cache.writeData(CacheKey.ACCESS_TOKEN.name, accessToken)
            }
        }

        return response
    }
}
