/*
 * Assembles the OkHttpClient for the balancer backend from an injected connection interceptor,
 * response interceptor and list of connection specs. Each get fetches these dependencies and sets
 * sixty-second read and connect timeouts. It then adds interceptors in a fixed order: connection
 * check, server response, then logging.
 */
package com.allalor.project.core.di.modules.logic

import android.util.Log

import com.allalor.project.data.network.interceptors.InternetConnectionInterceptor
import com.allalor.project.data.network.interceptors.ServerResponseInterceptor

import java.util.concurrent.TimeUnit

import javax.inject.Provider

import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

class NetworkModule_ProvideBalancerClientFactory(
    val module: NetworkModule,
    val connectionInterceptorProvider: Provider<InternetConnectionInterceptor>,
    val connectionSpecsProvider: Provider<List<ConnectionSpec>>,
    val responseInterceptorProvider: Provider<ServerResponseInterceptor>
) : Provider<OkHttpClient> {
    override fun get(): OkHttpClient {
        val connectionInterceptor = connectionInterceptorProvider.get()
        val connectionSpecs = connectionSpecsProvider.get()
        val responseInterceptor = responseInterceptorProvider.get()
        val builder = OkHttpClient.Builder()
        val unit = TimeUnit.SECONDS
        builder.readTimeout(60L, unit)
        builder.connectTimeout(60L, unit)
        builder.connectionSpecs(connectionSpecs)
        // Application interceptors run in the order they are added. The connection interceptor
        // therefore sees each request before the response interceptor and the logger.
        builder.addInterceptor(connectionInterceptor)
        builder.addInterceptor(responseInterceptor)
        val loggingInterceptor = HttpLoggingInterceptor(HttpLoggingInterceptor.Logger { message ->
            Log.d("NetworkModule", message)
        })
        // Full bodies are logged only when the NetworkModule tag is loggable at DEBUG; otherwise
        // the logger stays attached but prints nothing.
        loggingInterceptor.setLevel(
            if (Log.isLoggable("NetworkModule", Log.DEBUG)) HttpLoggingInterceptor.Level.BODY
            else HttpLoggingInterceptor.Level.NONE
        )
        builder.addInterceptor(loggingInterceptor)
        return builder.build()
    }
}
