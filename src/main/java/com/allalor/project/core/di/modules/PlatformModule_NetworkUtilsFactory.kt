/*
 * Supplies the INetworkUtils interface to the graph, backed by a NetworkUtils built from the
 * Context the provider yields. Each get() call constructs a fresh object.
 */
package com.allalor.project.core.di.modules

import android.content.Context

import com.allalor.project.core.platform.NetworkUtils
import com.allalor.project.data.network.INetworkUtils

import dagger.internal.Factory

import javax.inject.Provider

class PlatformModule_NetworkUtilsFactory(
    module: PlatformModule,
    appContextProvider: Provider<Context>
) : Factory<INetworkUtils> {

    @JvmField val module: PlatformModule = module
    @JvmField val appContextProvider: Provider<Context> = appContextProvider

    /**
     * Callers depend only on INetworkUtils, so changing the implementation only means changing
     * this construction.
     */
    override fun get(): INetworkUtils {
        val appContext: Context = appContextProvider.get()
        return NetworkUtils(appContext)
    }

    companion object {
        @JvmStatic
        fun create(module: PlatformModule, appContextProvider: Provider<Context>) =
            PlatformModule_NetworkUtilsFactory(module, appContextProvider)
    }
}
