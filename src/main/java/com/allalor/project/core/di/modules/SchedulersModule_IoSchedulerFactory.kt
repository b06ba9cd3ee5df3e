/*
 * Exposes RxJava's io() scheduler as the graph's Scheduler binding. get() returns the library's
 * shared instance, which is backed by a thread pool that grows on demand for blocking work.
 */
package com.allalor.project.core.di.modules

import dagger.internal.Factory

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

class SchedulersModule_IoSchedulerFactory(
    module: SchedulersModule
) : Factory<Scheduler> {

    @JvmField val module: SchedulersModule = module

    override fun get(): Scheduler {
        return Schedulers.io()
    }

    companion object {
        @JvmStatic
        fun create(module: SchedulersModule) =
            SchedulersModule_IoSchedulerFactory(module)
    }
}
