/*
 * Builds a TokenAuthenticator from the application context, a TokenApi and a CacheBoundary,
 * together with a fixed server address and an Intent aimed at SigninActivity.
 */
package com.allalor.project.core.di.modules.logic

import android.content.Context
import android.content.Intent

import com.allalor.project.data.network.api.TokenApi
import com.allalor.project.data.network.authenticators.TokenAuthenticator
import com.allalor.project.domain.boundaries.CacheBoundary
import com.allalor.project.presentation.ui.activities.SigninActivity

import javax.inject.Provider

class NetworkModule_ProvideTokenAuthenticatorFactory(
    val module: NetworkModule,
    val appContextProvider: Provider<Context>,
    val apiProvider: Provider<TokenApi>,
    val cacheBoundaryProvider: Provider<CacheBoundary>
) : Provider<TokenAuthenticator> {
    override fun get(): TokenAuthenticator {
        val appContext = appContextProvider.get()
        val api = apiProvider.get()
        val cacheBoundary = cacheBoundaryProvider.get()
        // The sign-in Intent is built from the same context instance passed as the first argument,
        // and a new authenticator is created on every call.
        return TokenAuthenticator(
            appContext,
            api,
            cacheBoundary,
            "https://back.backend.example:21784",
            Intent(appContext, SigninActivity::class.java)
        )
    }
}
