package com.allalor.project.core.app

import android.app.Application
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import androidx.room.Room
import androidx.work.Configuration
import androidx.work.CoroutineWorker
import com.allalor.project.core.di.components.DaggerAppComponent
import com.allalor.project.core.di.modules.PlatformModule
import com.allalor.project.core.di.modules.SchedulersModule
import com.allalor.project.core.di.modules.logic.AppModule
import com.allalor.project.core.di.modules.logic.BleModule
import com.allalor.project.core.di.modules.logic.CacheModule
import com.allalor.project.core.di.modules.logic.DatabaseModule
import com.allalor.project.core.di.modules.logic.NetworkModule
import com.allalor.project.core.di.modules.logic.TransformModule
import com.allalor.project.core.metrics.Metrics
import com.allalor.project.data.db.AppDatabase
import com.allalor.project.data.workers.DaggerWorkerFactory
import com.allalor.project.data.workers.HasCoroutineWorkerInjector
import com.dorvibex.rxpaper2.RxPaperBook
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import timber.log.Timber

/**
 * The application: builds the Dagger component and injects itself, and sets up what the rest of
 * the code uses but starts nowhere else (the database, Paper, logging, WorkManager's Dagger worker
 * factory, metrics).
 */
class YYApplication : Application(), HasAndroidInjector, HasCoroutineWorkerInjector, Configuration.Provider {

    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    lateinit var coroutineWorkerInjector: DispatchingAndroidInjector<CoroutineWorker>

    /**
     * The back camera, whose flash the settings offer; null where the device has none.
     */
    val cameraId: String? by lazy {
        val cameraManager = getSystemService(CAMERA_SERVICE) as CameraManager
        cameraManager.cameraIdList.firstOrNull {
            cameraManager.getCameraCharacteristics(it).get(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_BACK
        }
    }

    override fun onCreate() {
        super.onCreate()
        Timber.plant(Timber.DebugTree())
        AppDatabase.instance = Room.databaseBuilder(this, AppDatabase::class.java, "omnio.db").build()
        RxPaperBook.init(this)
        DaggerAppComponent(AppModule(), CacheModule(), BleModule(), TransformModule(), DatabaseModule(),
            NetworkModule(), PlatformModule(), SchedulersModule(), this).inject(this)
        Metrics.enable = true
    }

    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    /**
     * WorkManager starts on first use with the Dagger worker factory, which injects each worker.
     */
    override fun getWorkManagerConfiguration(): Configuration =
        Configuration.Builder().setWorkerFactory(DaggerWorkerFactory()).build()

    override fun coroutineWorkerInjector(): AndroidInjector<CoroutineWorker> = coroutineWorkerInjector
}
