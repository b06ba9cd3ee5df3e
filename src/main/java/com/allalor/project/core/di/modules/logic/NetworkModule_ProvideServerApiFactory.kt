/*
 * Creates the ServerApiService implementation from the injected Retrofit. The ServerRepository
 * factory wraps the result for the domain layer.
 */
package com.allalor.project.core.di.modules.logic

import com.allalor.project.data.network.api.ServerApiService

import dagger.internal.Factory

import javax.inject.Provider

import retrofit2.Retrofit

class NetworkModule_ProvideServerApiFactory(
    module: NetworkModule,
    retrofitProvider: Provider<Retrofit>
) : Factory<ServerApiService> {

    @JvmField val module: NetworkModule = module
    @JvmField val retrofitProvider: Provider<Retrofit> = retrofitProvider

    override fun get(): ServerApiService {
        val retrofit: Retrofit = retrofitProvider.get()
        // The endpoints' base URL, converters and client all come from the Retrofit instance the
        // provider returns.
        return retrofit.create(ServerApiService::class.java)
    }

    companion object {
        @JvmStatic
        fun create(module: NetworkModule, retrofitProvider: Provider<Retrofit>) =
            NetworkModule_ProvideServerApiFactory(module, retrofitProvider)
    }
}
