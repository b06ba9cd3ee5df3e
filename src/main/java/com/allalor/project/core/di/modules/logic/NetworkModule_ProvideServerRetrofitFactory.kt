/*
 * Assembles the Retrofit instance for the main server: each get() pulls an OkHttp client and a
 * Gson from their providers. It then registers a string converter, a Gson converter and an RxJava
 * 2 call adapter before building.
 */
package com.allalor.project.core.di.modules.logic

import com.google.gson.Gson
import com.allalor.project.data.network.converters.StringConverterFactory
import dagger.internal.Factory
import javax.inject.Provider
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class NetworkModule_ProvideServerRetrofitFactory(
	private val module: NetworkModule,
	private val clientProvider: Provider<OkHttpClient>,
	private val gsonProvider: Provider<Gson>
) : Factory<Retrofit> {

	override fun get(): Retrofit =
		run {
			val client = clientProvider.get()
			val gson = gsonProvider.get()
			val builder = Retrofit.Builder()
			builder.baseUrl("https://back.backend.example:21784")
			// Retrofit asks converter factories in the order they were added, so the string
			// converter gets first claim on each type and anything it declines falls through to
			// Gson.
			builder.addConverterFactory(StringConverterFactory(null))
			builder.addConverterFactory(GsonConverterFactory.create(gson))
			builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
			builder.client(client)
			builder.build()
	}

	companion object {
		@JvmStatic
		fun create(module: NetworkModule, clientProvider: Provider<OkHttpClient>, gsonProvider: Provider<Gson>) =
			NetworkModule_ProvideServerRetrofitFactory(module, clientProvider, gsonProvider)
	}
}
