/*
 * Looks up the TelephonyManager system service through the Application's context and hands it to
 * the graph.
 */
package com.allalor.project.core.di.modules.logic

import android.app.Application
import android.telephony.TelephonyManager

import dagger.internal.Factory

import javax.inject.Provider

class AppModule_ProvideTelephonyManagerFactory(
    module: AppModule,
    appProvider: Provider<Application>
) : Factory<TelephonyManager> {

    @JvmField val module: AppModule = module
    @JvmField val appProvider: Provider<Application> = appProvider

    override fun get(): TelephonyManager {
        val app: Application = appProvider.get()
        // Android registers the telephony service under the key "phone". If the lookup returns
        // null, the non-null cast throws instead of returning a value.
        return app.applicationContext.getSystemService("phone") as TelephonyManager
    }

    companion object {
        @JvmStatic
        fun create(module: AppModule, appProvider: Provider<Application>) =
            AppModule_ProvideTelephonyManagerFactory(module, appProvider)
    }
}
