/*
 * Builds each WorkManager worker by reflection through its (Context, WorkerParameters)
 * constructor, then has the application's injector fill the worker's injected fields before
 * returning it. The named class must extend CoroutineWorker and the application context must
 * implement HasCoroutineWorkerInjector, or creation throws.
 */
package com.allalor.project.data.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import timber.log.Timber

class DaggerWorkerFactory : WorkerFactory() {

    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker {
        Timber.d("WORKER: $workerClassName")
        val worker = Class.forName(workerClassName).asSubclass(CoroutineWorker::class.java)
            .getDeclaredConstructor(Context::class.java, WorkerParameters::class.java)
            .newInstance(appContext, workerParameters)
        val application = worker.applicationContext

        if (application !is HasCoroutineWorkerInjector) {
            throw RuntimeException("${application.javaClass.canonicalName} does not implement ${HasCoroutineWorkerInjector::class.java.canonicalName}");
        }
        // Injection comes after construction because the worker is built by reflection rather than
        // by Dagger.
        application.coroutineWorkerInjector().inject(worker);
        return worker
    }
}
