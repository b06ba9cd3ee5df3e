/*
 * Binds Context to the application-wide context of the Application that the provider supplies.
 */
package com.allalor.project.core.di.modules.logic

import android.app.Application
import android.content.Context

import dagger.internal.Factory

import javax.inject.Provider

class AppModule_ProvideApplicationContextFactory(
    module: AppModule,
    appProvider: Provider<Application>
) : Factory<Context> {

    @JvmField val module: AppModule = module
    @JvmField val appProvider: Provider<Application> = appProvider

    /**
     * Returns applicationContext rather than an arbitrary Context, so the result lives as long as
     * the process and is not tied to any Activity lifecycle.
     */
    override fun get(): Context {
        val app: Application = appProvider.get()
        return app.applicationContext
    }

    companion object {
        @JvmStatic
        fun create(module: AppModule, appProvider: Provider<Application>) =
            AppModule_ProvideApplicationContextFactory(module, appProvider)
    }
}
