package com.allalor.project

import android.Manifest
import android.content.Context
import android.graphics.ImageFormat
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.media.Image
import android.media.ImageReader
import android.os.Handler
import android.os.Looper
import android.util.Size
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import androidx.core.content.edit
import com.allalor.project.data.db.AppDatabase
import com.allalor.project.data.db.entities.ResearchEntity
import com.allalor.project.domain.entities.SignalSample
import com.allalor.project.domain.entities.cache.PrefKey
import com.allalor.project.domain.entities.remotes.pulse.PulseItems
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowCameraDeviceImpl
import org.robolectric.shadows.ShadowImageReader
import org.robolectric.shadows.ShadowSurfaceView
import org.robolectric.shadows.StreamConfigurationMapBuilder
import org.threeten.bp.OffsetDateTime
import java.nio.ByteBuffer
import kotlin.math.PI
import kotlin.math.roundToInt
import kotlin.math.sin

/**
 * What the measurement job tests share. The camera stand-in: Robolectric's camera2 shadows with a
 * preview surface that is there at once, and frames that show a finger whose brightness follows a
 * pulse at [CameraFrame.BPM] beats a minute (timed by the clock the capture stamps its samples
 * with), or, for a JPEG reader, a photo. Room as the capture leaves it.
 */
@Config(shadows = [MeasureHost.PreviewSurface::class, MeasureHost.CameraFrame::class, MeasureHost.CameraDevice::class])
abstract class MeasureHost : JobHost() {

    init {
        // the language the user chose on the first start
        prefs.edit { putString("pref_locale", "en") }
    }

    @Implements(SurfaceView::class)
    class PreviewSurface : ShadowSurfaceView() {
        private val holder = object : FakeSurfaceHolder() {
            val preview = Surface(SurfaceTexture(0))
            override fun getSurface() = preview
        }

        @Implementation
        override fun getHolder(): SurfaceHolder = holder
    }

    /** A session made without a handler calls back on the caller's looper, as on a device. */
    @Implements(className = "android.hardware.camera2.impl.CameraDeviceImpl", isInAndroidSdk = false)
    class CameraDevice : ShadowCameraDeviceImpl() {
        @Implementation
        override fun createCaptureSession(outputs: List<Surface>?, callback: CameraCaptureSession.StateCallback?, handler: Handler?) =
            super.createCaptureSession(outputs, callback, handler ?: Handler(Looper.myLooper()!!))
    }

    @Implements(className = "android.media.ImageReader\$SurfaceImage", isInAndroidSdk = false)
    class CameraFrame : ShadowImageReader.ShadowSurfaceImage() {
        @RealObject
        private lateinit var image: Image

        @Implementation
        protected fun nativeCreatePlanes(numPlanes: Int, hardwareBufferFormat: Int, usage: Long): Any {
            val planeClass = Class.forName("android.media.ImageReader\$SurfaceImage\$SurfacePlane", true, image.javaClass.classLoader)
            val plane = planeClass.getDeclaredConstructor(image.javaClass, Int::class.java, Int::class.java, ByteBuffer::class.java)
                .apply { isAccessible = true }
            val planes = java.lang.reflect.Array.newInstance(planeClass, numPlanes)
            if (image.format == ImageFormat.JPEG) {
                java.lang.reflect.Array.set(planes, 0, plane.newInstance(image, 0, 0, ByteBuffer.wrap(JPEG)))
            } else {
                val luma = (60 + 12 * sin(2 * PI * BPM / 60.0 * System.nanoTime() / 1e9)).roundToInt().toByte()
                for (i in 0 until numPlanes) {
                    val side = if (i == 0) 16 else 8
                    java.lang.reflect.Array.set(planes, i, plane.newInstance(image, side, 1, ByteBuffer.wrap(ByteArray(side * side) { luma })))
                }
            }
            return planes
        }

        companion object {
            const val BPM = 72

            /** The photo the camera takes: a JPEG's start and end marks around some data. */
            val JPEG = byteArrayOf(-1, -40, -1, -32) + "omnio test photo".toByteArray() + byteArrayOf(-1, -39)
        }
    }

    /** A camera with the app's permission to use it, taking JPEGs (BLOB, as the HAL lists them) of 640x480. */
    fun camera(id: String, facing: Int) {
        val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(characteristics).set(CameraCharacteristics.LENS_FACING, facing)
        shadowOf(characteristics).set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP,
            StreamConfigurationMapBuilder.newBuilder().addOutputSize(0x21, Size(640, 480)).build())
        shadowOf(app.getSystemService(Context.CAMERA_SERVICE) as CameraManager).addCamera(id, characteristics)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
    }

    /** The camera stand-in hands the reader a frame. */
    fun ImageReader.frame() = surface.unlockCanvasAndPost(surface.lockCanvas(null))

    /** Room is not for the main thread, which is the test's. */
    fun <T : Any> Single<T>.get(): T = subscribeOn(Schedulers.io()).blockingGet()

    fun researches() = AppDatabase.instance!!.researchDao().select().get()

    /** Both hands measured with [source], as the capture leaves the research. */
    fun measured(source: String) {
        prefs.edit { putString(PrefKey.SOURCE.value, source) }
        val items = PulseItems(List(40) { SignalSample(it * 33e6, 200.0 + it % 7) })
        AppDatabase.instance!!.researchDao().insertReplace(ResearchEntity().apply {
            timestamp = OffsetDateTime.now(); pulseItemsLeft = items; pulseItemsRight = items
        }).get()
    }
}
