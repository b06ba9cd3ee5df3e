/*
 * Supplies DeviceUtils to the dependency graph. Each get() call takes a Context from the injected
 * provider and wraps it in a new DeviceUtils.
 */
package com.allalor.project.core.di.modules

import android.content.Context

import com.allalor.project.core.platform.DeviceUtils

import dagger.internal.Factory

import javax.inject.Provider

class PlatformModule_DeviceUtilsFactory(
    module: PlatformModule,
    appContextProvider: Provider<Context>
) : Factory<DeviceUtils> {

    @JvmField val module: PlatformModule = module
    @JvmField val appContextProvider: Provider<Context> = appContextProvider

    /**
     * The provider is read at call time, so the Context it returns then is the one bound into this
     * DeviceUtils.
     */
    override fun get(): DeviceUtils {
        val appContext: Context = appContextProvider.get()
        return DeviceUtils(appContext)
    }

    companion object {
        @JvmStatic
        fun create(module: PlatformModule, appContextProvider: Provider<Context>) =
            PlatformModule_DeviceUtilsFactory(module, appContextProvider)
    }
}
