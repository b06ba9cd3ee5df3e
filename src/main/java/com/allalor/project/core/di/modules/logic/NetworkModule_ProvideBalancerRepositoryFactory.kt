/*
 * Wraps the BalancerApi from its provider in a BalancerRepository and exposes it as the
 * BalancerBoundary that the DnsResolver factory in this module consumes.
 */
package com.allalor.project.core.di.modules.logic

import com.allalor.project.data.network.api.BalancerApi
import com.allalor.project.domain.boundaries.BalancerBoundary
import com.allalor.project.data.repositories.BalancerRepository

import dagger.internal.Factory

import javax.inject.Provider

class NetworkModule_ProvideBalancerRepositoryFactory(
    module: NetworkModule,
    apiProvider: Provider<BalancerApi>
) : Factory<BalancerBoundary> {

    @JvmField val module: NetworkModule = module
    @JvmField val apiProvider: Provider<BalancerApi> = apiProvider

    /**
     * The API is fetched from the provider only when a repository is requested, so constructing
     * this factory triggers no Retrofit work.
     */
    override fun get(): BalancerBoundary {
        val api: BalancerApi = apiProvider.get()
        return BalancerRepository(api)
    }

    companion object {
        @JvmStatic
        fun create(module: NetworkModule, apiProvider: Provider<BalancerApi>) =
            NetworkModule_ProvideBalancerRepositoryFactory(module, apiProvider)
    }
}
