/*
 * Hooks into OkHttp's Authenticator, which OkHttp calls when a response comes back with status
 * 401. Using the cached refresh token, it makes a blocking refresh call and saves the returned
 * back URL. It then retries the original request with the cached access token sent as a cookie. If
 * the refresh call itself gets a 401, it erases the stored tokens and opens the sign-in screen on
 * a fresh task, flagged as an expired session. Returning null tells OkHttp to stop and hand the
 * 401 to the caller.
 */
package com.allalor.project.data.network.authenticators

import android.content.Context
import android.content.Intent

import com.allalor.project.data.network.api.TokenApi
import com.allalor.project.domain.boundaries.CacheBoundary
import com.allalor.project.domain.entities.ExtraKey
import com.allalor.project.domain.entities.cache.CacheKey

import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class TokenAuthenticator(
        private val appContext: Context,
        private val api: TokenApi,
        private val cache: CacheBoundary,
        private val serverBaseUrl: String,
        private val signingActivityIntent: Intent
) : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {
        val url = response.request.url.toString()
        return if (url != "$serverBaseUrl/auth") {
            // If no refresh token is cached, let is skipped and the whole expression is null, so
            // no retry happens.
            cache.readData(CacheKey.REFRESH_TOKEN.name)?.let { refreshToken ->
                val result = api.refresh("Bearer $refreshToken").blockingGet()
                if (result.isSuccessful) {
                    result.body()?.let { cache.writeData(CacheKey.BACK_URL.name, it.backUrl) }
                    // The access token comes from the cache at this moment, not from the refresh
                    // response.
                    val cookieValue = cache.readData(CacheKey.ACCESS_TOKEN.name)
                    response.request.newBuilder()
                            .header("cookie", "$ACCESS_KEY=$cookieValue")
                            .build()
                } else {
                    // Only a 401 from the refresh endpoint ends the session. Any other refresh
                    // failure also returns null but leaves the tokens in place.
                    if (result.raw().code == UNAUTHORIZED_ERROR) {
                        clearTokens()
                        clearTokens()
                        appContext.startActivity(signingActivityIntent.apply {
                            // NEW_TASK is needed because an application Context starts this
                            // activity. CLEAR_TASK drops the existing back stack, so the user
                            // cannot navigate back into signed-in screens.
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            putExtra(ExtraKey.SESSION_EXPIRED.name, true)
                        })
                    }
                    null
                }
            }
        } else null
    }

    /**
     * Overwrites all three entries with empty strings instead of removing the keys.
     */
    fun clearTokens() {
        cache.writeData(CacheKey.ACCESS_TOKEN.name, "")
        cache.writeData(CacheKey.REFRESH_TOKEN.name, "")
        cache.writeData(CacheKey.BACK_URL.name, "")
    }

    /**
     * "access" is the cookie name for the access token on retried requests, and 401 is the refresh
     * status that ends the session.
     */
    private companion object {
        const val ACCESS_KEY = "access"
        const val UNAUTHORIZED_ERROR = 401
    }
}
