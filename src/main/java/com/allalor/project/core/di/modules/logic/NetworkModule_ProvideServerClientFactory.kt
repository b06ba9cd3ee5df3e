/*
 * Builds the OkHttpClient used for server calls from six injected collaborators. get() reads each
 * provider, then configures a builder with timeouts, allowed connection specs, the balancer-backed
 * Dns and a token authenticator. It then adds a fixed chain of application interceptors, ending
 * with a body logger whose level is fixed when the client is built. Requests pass through the
 * interceptors in the order they are added, and responses return through them in reverse.
 */
package com.allalor.project.core.di.modules.logic

import android.util.Log
import com.allalor.project.data.network.authenticators.TokenAuthenticator
import com.allalor.project.data.network.dns.DnsResolver
import com.allalor.project.data.network.interceptors.InternetConnectionInterceptor
import com.allalor.project.data.network.interceptors.ServerRequestInterceptor
import com.allalor.project.data.network.interceptors.ServerResponseInterceptor

import dagger.internal.Factory

import java.util.concurrent.TimeUnit

import javax.inject.Provider

import okhttp3.ConnectionSpec
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

class NetworkModule_ProvideServerClientFactory(
    module: NetworkModule,
    dnsResolverProvider: Provider<DnsResolver>,
    connectionSpecsProvider: Provider<List<ConnectionSpec>>,
    tokenAuthenticatorProvider: Provider<TokenAuthenticator>,
    connectionInterceptorProvider: Provider<InternetConnectionInterceptor>,
    requestInterceptorProvider: Provider<ServerRequestInterceptor>,
    responseInterceptorProvider: Provider<ServerResponseInterceptor>
) : Factory<OkHttpClient> {

    @JvmField val module: NetworkModule = module
    @JvmField val dnsResolverProvider: Provider<DnsResolver> = dnsResolverProvider
    @JvmField val connectionSpecsProvider: Provider<List<ConnectionSpec>> = connectionSpecsProvider
    @JvmField val tokenAuthenticatorProvider: Provider<TokenAuthenticator> = tokenAuthenticatorProvider
    @JvmField val connectionInterceptorProvider: Provider<InternetConnectionInterceptor> = connectionInterceptorProvider
    @JvmField val requestInterceptorProvider: Provider<ServerRequestInterceptor> = requestInterceptorProvider
    @JvmField val responseInterceptorProvider: Provider<ServerResponseInterceptor> = responseInterceptorProvider

    override fun get(): OkHttpClient {
        val dnsResolver: DnsResolver = dnsResolverProvider.get()
        val connectionSpecs: List<ConnectionSpec> = connectionSpecsProvider.get()
        val tokenAuthenticator: TokenAuthenticator = tokenAuthenticatorProvider.get()
        val connectionInterceptor: InternetConnectionInterceptor = connectionInterceptorProvider.get()
        val requestInterceptor: ServerRequestInterceptor = requestInterceptorProvider.get()
        val responseInterceptor: ServerResponseInterceptor = responseInterceptorProvider.get()
        val builder = OkHttpClient.Builder()
        // Reads and connects may each wait up to 60 seconds. The write timeout is not set, so it
        // keeps OkHttp's default.
        builder.readTimeout(60L, TimeUnit.SECONDS)
        builder.connectTimeout(60L, TimeUnit.SECONDS)
        // Replaces OkHttp's default spec list, so only the TLS or cleartext modes in this list are
        // allowed. A URL whose scheme no listed spec covers fails to connect.
        builder.connectionSpecs(connectionSpecs)
        // Host names are resolved through the balancer rather than the system resolver.
        builder.dns(dnsResolver)
        // OkHttp consults the authenticator when a response comes back with 401, and the
        // authenticator either supplies a retried request or gives up.
        builder.authenticator(tokenAuthenticator)
        // Order matters here. The connection check sees each request first, then the request
        // interceptor, then the response interceptor, and the logger last. As a result, the log
        // shows each request as the earlier interceptors left it.
        builder.addInterceptor(connectionInterceptor)
        builder.addInterceptor(requestInterceptor)
        builder.addInterceptor(responseInterceptor)
        val loggingInterceptor = HttpLoggingInterceptor(ServerClientLogger())
        // Body logging is on only when the NetworkModule tag is loggable at DEBUG. Android's
        // default INFO threshold rules this out unless it is set as a system property, and the
        // check runs only once per client build.
        loggingInterceptor.level = if (Log.isLoggable("NetworkModule", Log.DEBUG)) HttpLoggingInterceptor.Level.BODY
            else HttpLoggingInterceptor.Level.NONE
        builder.addInterceptor(loggingInterceptor)
        return builder.build()
    }

    companion object {
        @JvmStatic
        fun create(
            module: NetworkModule,
            dnsResolverProvider: Provider<DnsResolver>,
            connectionSpecsProvider: Provider<List<ConnectionSpec>>,
            tokenAuthenticatorProvider: Provider<TokenAuthenticator>,
            connectionInterceptorProvider: Provider<InternetConnectionInterceptor>,
            requestInterceptorProvider: Provider<ServerRequestInterceptor>,
            responseInterceptorProvider: Provider<ServerResponseInterceptor>
        ) = NetworkModule_ProvideServerClientFactory(
            module,
            dnsResolverProvider,
            connectionSpecsProvider,
            tokenAuthenticatorProvider,
            connectionInterceptorProvider,
            requestInterceptorProvider,
            responseInterceptorProvider
        )
    }
}
