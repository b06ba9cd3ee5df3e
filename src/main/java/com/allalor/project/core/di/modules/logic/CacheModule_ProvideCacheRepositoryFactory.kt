/*
 * Provides the CacheBoundary abstraction, backed by a CacheRepository built around the Context
 * from the provider. A new repository is constructed on each get() call.
 */
package com.allalor.project.core.di.modules.logic

import android.content.Context

import com.allalor.project.data.repositories.CacheRepository
import com.allalor.project.domain.boundaries.CacheBoundary

import dagger.internal.Factory

import javax.inject.Provider

class CacheModule_ProvideCacheRepositoryFactory(
    module: CacheModule,
    contextProvider: Provider<Context>
) : Factory<CacheBoundary> {

    @JvmField val module: CacheModule = module
    @JvmField val contextProvider: Provider<Context> = contextProvider

    /**
     * The DnsResolver factory and both interceptor factories take only CacheBoundary, so they
     * never see the concrete repository.
     */
    override fun get(): CacheBoundary {
        val context: Context = contextProvider.get()
        return CacheRepository(context)
    }

    companion object {
        @JvmStatic
        fun create(module: CacheModule, contextProvider: Provider<Context>) =
            CacheModule_ProvideCacheRepositoryFactory(module, contextProvider)
    }
}
