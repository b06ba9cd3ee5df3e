/*
 * Builds an InternetConnectionInterceptor from the Context the provider supplies. The server
 * client factory adds it as the first application interceptor.
 */
package com.allalor.project.core.di.modules.logic

import android.content.Context

import com.allalor.project.data.network.interceptors.InternetConnectionInterceptor

import dagger.internal.Factory

import javax.inject.Provider

class NetworkModule_ProvideInternetConnectionInterceptorFactory(
    module: NetworkModule,
    contextProvider: Provider<Context>
) : Factory<InternetConnectionInterceptor> {

    @JvmField val module: NetworkModule = module
    @JvmField val contextProvider: Provider<Context> = contextProvider

    /**
     * This factory constructs a new interceptor on each get() call. Any sharing across clients
     * depends on how the binding is scoped.
     */
    override fun get(): InternetConnectionInterceptor {
        val context: Context = contextProvider.get()
        return InternetConnectionInterceptor(context)
    }

    companion object {
        @JvmStatic
        fun create(module: NetworkModule, contextProvider: Provider<Context>) =
            NetworkModule_ProvideInternetConnectionInterceptorFactory(module, contextProvider)
    }
}
