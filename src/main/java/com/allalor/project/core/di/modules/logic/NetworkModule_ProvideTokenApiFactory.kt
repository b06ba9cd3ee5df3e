/*
 * Supplies TokenApi by having the Retrofit instance from the provider generate an implementation
 * of that interface; every get() call asks the provider again and creates a new implementation.
 */
package com.allalor.project.core.di.modules.logic

import com.allalor.project.data.network.api.TokenApi
import dagger.internal.Factory
import javax.inject.Provider
import retrofit2.Retrofit

class NetworkModule_ProvideTokenApiFactory(private val module: NetworkModule, private val retrofitProvider: Provider<Retrofit>) : Factory<TokenApi> {
	override fun get(): TokenApi =
		run {
			val retrofit = retrofitProvider.get()
			retrofit.create(TokenApi::class.java)
		}

	companion object {
		@JvmStatic
		fun create(module: NetworkModule, retrofitProvider: Provider<Retrofit>) =
			NetworkModule_ProvideTokenApiFactory(module, retrofitProvider)
	}
}
