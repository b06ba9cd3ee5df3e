/*
 * Builds the ServerResponseInterceptor from the CacheBoundary the provider supplies. The server
 * client factory adds it third in the chain, just before the logger.
 */
package com.allalor.project.core.di.modules.logic

import com.allalor.project.data.network.interceptors.ServerResponseInterceptor
import com.allalor.project.domain.boundaries.CacheBoundary

import dagger.internal.Factory

import javax.inject.Provider

class NetworkModule_ProvideServerResponseInterceptorFactory(
    module: NetworkModule,
    cacheBoundaryProvider: Provider<CacheBoundary>
) : Factory<ServerResponseInterceptor> {

    @JvmField val module: NetworkModule = module
    @JvmField val cacheBoundaryProvider: Provider<CacheBoundary> = cacheBoundaryProvider

    /**
     * Because this interceptor sits before the logger, the logger records any changes it makes to
     * a request. Responses reach it only after passing back through the logger.
     */
    override fun get(): ServerResponseInterceptor {
        val cacheBoundary: CacheBoundary = cacheBoundaryProvider.get()
        return ServerResponseInterceptor(cacheBoundary)
    }

    companion object {
        @JvmStatic
        fun create(module: NetworkModule, cacheBoundaryProvider: Provider<CacheBoundary>) =
            NetworkModule_ProvideServerResponseInterceptorFactory(module, cacheBoundaryProvider)
    }
}
