/*
 * Creates the Retrofit instance for the auth backend, using the injected OkHttpClient, Gson for
 * JSON conversion and RxJava 2 types for call results.
 */
package com.allalor.project.core.di.modules.logic

import com.google.gson.Gson

import javax.inject.Provider

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class NetworkModule_ProvideBalancerRetrofitFactory(
    val module: NetworkModule,
    val clientProvider: Provider<OkHttpClient>,
    val gsonProvider: Provider<Gson>
) : Provider<Retrofit> {

    /**
     * Each call builds a new Retrofit. The base URL is fixed here, so relative endpoint paths
     * resolve against it.
     */
    override fun get(): Retrofit {
        val client = clientProvider.get()
        val gson = gsonProvider.get()
        return Retrofit.Builder()
            .baseUrl("https://auth.backend.example")
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(client)
            .build()
    }
}
