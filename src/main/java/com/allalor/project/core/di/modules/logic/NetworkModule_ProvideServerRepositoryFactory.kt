/*
 * Exposes the ServerBoundary the domain layer depends on, implemented by a ServerRepository
 * wrapped around the ServerApiService from its provider.
 */
package com.allalor.project.core.di.modules.logic

import com.allalor.project.data.network.api.ServerApiService
import com.allalor.project.domain.boundaries.ServerBoundary
import com.allalor.project.data.repositories.ServerRepository

import dagger.internal.Factory

import javax.inject.Provider

class NetworkModule_ProvideServerRepositoryFactory(
    module: NetworkModule,
    apiServiceProvider: Provider<ServerApiService>
) : Factory<ServerBoundary> {

    @JvmField val module: NetworkModule = module
    @JvmField val apiServiceProvider: Provider<ServerApiService> = apiServiceProvider

    /**
     * Each call fetches the service and constructs a new ServerRepository. Whether instances are
     * shared depends on how the provider is scoped.
     */
    override fun get(): ServerBoundary {
        val apiService: ServerApiService = apiServiceProvider.get()
        return ServerRepository(apiService)
    }

    companion object {
        @JvmStatic
        fun create(module: NetworkModule, apiServiceProvider: Provider<ServerApiService>) =
            NetworkModule_ProvideServerRepositoryFactory(module, apiServiceProvider)
    }
}
