/*
 * Lets the application supply the injector that DaggerWorkerFactory applies to coroutine workers.
 */
package com.allalor.project.data.workers

import androidx.work.CoroutineWorker
import dagger.android.AndroidInjector

interface HasCoroutineWorkerInjector {
    fun coroutineWorkerInjector(): AndroidInjector<CoroutineWorker>
}
