/*
 * Builds the Retrofit instance for the auth host from an untyped client provider and an untyped
 * Gson provider. It adds a Gson converter and an RxJava 2 call adapter but, unlike the server
 * Retrofit, no string converter. Both classId branches configure it identically, so classId does
 * not change the result.
 */
package com.allalor.project.core.di.modules.logic

import com.google.gson.Gson
import dagger.internal.Factory
import javax.inject.Provider
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class NetworkModule_ProvideTokenRetrofitFactory(
	private val module: NetworkModule,
	private val clientProvider: Provider<*>,
	private val gsonProvider: Provider<*>,
	private val classId: Int
) : Factory<Retrofit> {

	override fun get(): Retrofit =
		when (classId) {
			0 -> {
				run {
					val client = clientProvider.get() as OkHttpClient
					val gson = gsonProvider.get() as Gson
					val builder = Retrofit.Builder()
					builder.baseUrl("https://auth.backend.example")
					builder.addConverterFactory(GsonConverterFactory.create(gson))
					builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
					// OkHttpClient implements Retrofit's call factory interface, so passing it
					// here makes it carry every call, just as client() would.
					builder.callFactory(client)
					builder.build()
				}
			}
			else -> {
				run {
					val client = clientProvider.get() as OkHttpClient
					val gson = gsonProvider.get() as Gson
					val builder = Retrofit.Builder()
					builder.baseUrl("https://auth.backend.example")
					builder.addConverterFactory(GsonConverterFactory.create(gson))
					builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
					builder.callFactory(client)
					builder.build()
				}
			}
		}
}
