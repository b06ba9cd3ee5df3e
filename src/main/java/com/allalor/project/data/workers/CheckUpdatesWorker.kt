/*
 * Fetches the latest APK version from the balancer on the IO dispatcher, takes the third
 * dot-separated part as an integer, and stores that number in the cache. When the number is above
 * the build number in the check below, a boolean keyed by APK_UPDATE_READY is set in the default
 * shared preferences. The injected boundaries are lateinit, so DaggerWorkerFactory must inject
 * them before doWork runs.
 */
package com.allalor.project.data.workers

import android.content.Context
import androidx.core.content.edit
import androidx.preference.PreferenceManager
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.allalor.project.domain.boundaries.BalancerBoundary
import com.allalor.project.domain.boundaries.CacheBoundary
import com.allalor.project.domain.entities.cache.CacheKey
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class CheckUpdatesWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

    @Inject lateinit var balancerBoundary: BalancerBoundary
    @Inject lateinit var cacheBoundary: CacheBoundary

    override suspend fun doWork(): ListenableWorker.Result {
        return withContext(Dispatchers.IO) {
            val version = balancerBoundary.getApkVersion().blockingGet().version
            val split = version.split(".")
            // For example, "1.4.160" yields 160 and sets the flag, while "1.4" is only logged as a
            // parsing error.
            if (split.count() > 2) {
                try {
                    val newAppVersion = split[2].toInt()
                    Timber.d("Version: $newAppVersion")
                    cacheBoundary.writeApkVersion(newAppVersion)
                    // A version above this build's 155, as the settings screen compares, has home offer the update
                    if (155 < newAppVersion)
                        PreferenceManager.getDefaultSharedPreferences(applicationContext).edit { putBoolean(CacheKey.APK_UPDATE_READY.name, true) }
                } catch (ex: Exception) {
                    Timber.d("Version parsing error: $version")
                }
            } else Timber.d("Version parsing error: $version")
            // Parsing failures are only logged, and the work still reports success.
            return@withContext ListenableWorker.Result.success()
        }
    }
}
