/*
 * Turns the injected Retrofit instance into an implementation of the BalancerApi interface for the
 * graph.
 */
package com.allalor.project.core.di.modules.logic

import com.allalor.project.data.network.api.BalancerApi

import dagger.internal.Factory

import javax.inject.Provider

import retrofit2.Retrofit

class NetworkModule_ProvideBalancerApiFactory(
    module: NetworkModule,
    retrofitProvider: Provider<Retrofit>
) : Factory<BalancerApi> {

    @JvmField val module: NetworkModule = module
    @JvmField val retrofitProvider: Provider<Retrofit> = retrofitProvider

    override fun get(): BalancerApi {
        val retrofit: Retrofit = retrofitProvider.get()
        // Retrofit builds a proxy for the interface on each call. Its base URL, converters and
        // HTTP client are whatever the provided Retrofit was configured with.
        return retrofit.create(BalancerApi::class.java)
    }

    companion object {
        @JvmStatic
        fun create(module: NetworkModule, retrofitProvider: Provider<Retrofit>) =
            NetworkModule_ProvideBalancerApiFactory(module, retrofitProvider)
    }
}
