/*
 * Assembles the DnsResolver that the server OkHttpClient factory installs as its Dns. It pulls
 * four collaborators from providers: the TelephonyManager, the balancer boundary, the cache
 * boundary and a single-result transformer for ResolveInfo. On each get() call it passes them to a
 * new DnsResolver.
 */
package com.allalor.project.core.di.modules.logic

import android.telephony.TelephonyManager

import com.allalor.project.data.network.dns.DnsResolver
import com.allalor.project.domain.boundaries.BalancerBoundary
import com.allalor.project.domain.boundaries.CacheBoundary
import com.allalor.project.domain.entities.balancer.ResolveInfo
import com.allalor.project.domain.entities.rx.transformers.SimpleSingleTransformer

import dagger.internal.Factory

import javax.inject.Provider

class NetworkModule_ProvideDnsResolverFactory(
    module: NetworkModule,
    managerProvider: Provider<TelephonyManager>,
    balancerBoundaryProvider: Provider<BalancerBoundary>,
    cacheBoundaryProvider: Provider<CacheBoundary>,
    transformerProvider: Provider<SimpleSingleTransformer<ResolveInfo>>
) : Factory<DnsResolver> {

    @JvmField val module: NetworkModule = module
    @JvmField val managerProvider: Provider<TelephonyManager> = managerProvider
    @JvmField val balancerBoundaryProvider: Provider<BalancerBoundary> = balancerBoundaryProvider
    @JvmField val cacheBoundaryProvider: Provider<CacheBoundary> = cacheBoundaryProvider
    @JvmField val transformerProvider: Provider<SimpleSingleTransformer<ResolveInfo>> = transformerProvider

    /**
     * All four providers are read on every call, in constructor-parameter order, before the
     * resolver is built. If any provider throws, creation stops and no resolver is returned.
     */
    override fun get(): DnsResolver {
        val manager: TelephonyManager = managerProvider.get()
        val balancerBoundary: BalancerBoundary = balancerBoundaryProvider.get()
        val cacheBoundary: CacheBoundary = cacheBoundaryProvider.get()
        val transformer: SimpleSingleTransformer<ResolveInfo> = transformerProvider.get()
        return DnsResolver(manager, balancerBoundary, cacheBoundary, transformer)
    }

    companion object {
        /**
         * Static entry point taking the same arguments as the constructor. It forwards them
         * positionally, so its parameter order must stay aligned with the constructor's.
         */
        @JvmStatic
        fun create(
            module: NetworkModule,
            managerProvider: Provider<TelephonyManager>,
            balancerBoundaryProvider: Provider<BalancerBoundary>,
            cacheBoundaryProvider: Provider<CacheBoundary>,
            transformerProvider: Provider<SimpleSingleTransformer<ResolveInfo>>
        ) = NetworkModule_ProvideDnsResolverFactory(
            module,
            managerProvider,
            balancerBoundaryProvider,
            cacheBoundaryProvider,
            transformerProvider
        )
    }
}
