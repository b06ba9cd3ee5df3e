/*
 * Builds the ServerRequestInterceptor from the CacheBoundary the provider supplies. The server
 * client factory adds it second in the interceptor chain, after the connection check.
 */
package com.allalor.project.core.di.modules.logic

import com.allalor.project.data.network.interceptors.ServerRequestInterceptor
import com.allalor.project.domain.boundaries.CacheBoundary

import dagger.internal.Factory

import javax.inject.Provider

class NetworkModule_ProvideServerRequestInterceptorFactory(
    module: NetworkModule,
    cacheBoundaryProvider: Provider<CacheBoundary>
) : Factory<ServerRequestInterceptor> {

    @JvmField val module: NetworkModule = module
    @JvmField val cacheBoundaryProvider: Provider<CacheBoundary> = cacheBoundaryProvider

    /**
     * The response interceptor factory takes the same CacheBoundary type, so both interceptors
     * reach one cache whenever the provider returns a single instance.
     */
    override fun get(): ServerRequestInterceptor {
        val cacheBoundary: CacheBoundary = cacheBoundaryProvider.get()
        return ServerRequestInterceptor(cacheBoundary)
    }

    companion object {
        @JvmStatic
        fun create(module: NetworkModule, cacheBoundaryProvider: Provider<CacheBoundary>) =
            NetworkModule_ProvideServerRequestInterceptorFactory(module, cacheBoundaryProvider)
    }
}
