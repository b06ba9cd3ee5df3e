package com.allalor.project.core.rx.camera

import android.content.Context
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureRequest
import android.media.ImageReader
import android.util.Size
import androidx.lifecycle.LifecycleOwner
import com.allalor.project.data.repositories.DatabaseRepository
import com.allalor.project.domain.boundaries.DatabaseBoundary
import com.allalor.project.domain.entities.enums.PhotoType
import com.allalor.project.core.rx.observers.CameraReadyConsumer
import com.allalor.project.core.rx.observers.PreviewSizeConsumer
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.PublishSubject
import java.io.File
import timber.log.Timber

/**
 * Camera2 controller of the photo screen: shows the preview of one of the given cameras, takes a
 * JPEG on captureImageTrigger and stores it for the last research (see PhotoCameraReaderConsumer),
 * and moves to the next camera on switchCameraTrigger.
 */
class PhotoCameraController(
    val lifecycleOwner: LifecycleOwner,
    val photoType: PhotoType,
    cameraPreviewView: AutoFitSurfaceView,
    cameraSupportData: List<CameraSupportData>,
    val eventListener: EventListener
) {

    val cameraPreview: AutoFitSurfaceView = cameraPreviewView
    private val context: Context = cameraPreviewView.context
    val cameraManager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
    /**
     * Research folders with their photos are kept in the app's files directory.
     */
    val internalStorage: File = context.filesDir
    val databaseBoundary: DatabaseBoundary = DatabaseRepository()

    private val cameraSupportDataList = cameraSupportData
    private var cameraIndex = 0
    /**
     * The camera in use; the back camera comes first in the list.
     */
    var cameraSupportData: CameraSupportData = cameraSupportData[0]

    val compositeDisposable = CompositeDisposable()
    val captureImageTrigger: PublishSubject<Any> = PublishSubject.create()
    val switchCameraTrigger: PublishSubject<Any> = PublishSubject.create()

    var imageReader: ImageReader? = null
    private var camera: CameraDevice? = null
    private var session: CameraCaptureSession? = null

    /**
     * Opens the current camera with a preview on the surface and a JPEG reader; the listener hears
     * onCameraReady once the session runs. A camera already open is left as it is.
     */
    fun openCamera() {
        if (camera != null) return
        Timber.d("Open camera ${cameraSupportData.id}")
        compositeDisposable.add(captureImageTrigger.subscribe { captureImage() })
        compositeDisposable.add(switchCameraTrigger.subscribe { switchCamera() })
        compositeDisposable.add(
            Observable.just(cameraSupportData)
                .doOnNext(PreviewSizeConsumer(this))
                .doOnNext(PhotoCameraReaderConsumer(this))
                .flatMap {
                    @Suppress("UNCHECKED_CAST")
                    CameraSupportObservableFunction(this).apply(it) as Observable<CameraObservable.EventArgs>
                }
                .filter { it.event == CameraObservable.Event.OPENED }
                .map { it.camera }
                .doOnNext { camera = it }
                .flatMap { device ->
                    SessionObservable(device, arrayOf(cameraPreview.holder.surface, imageReader!!.surface))
                }
                .filter { it.event == SessionObservable.Event.CONFIGURED }
                .map { it.session }
                .doOnNext { session ->
                    this.session = session
                    val request = session.device.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW).run {
                        addTarget(cameraPreview.holder.surface)
                        build()
                    }
                    session.setRepeatingRequest(request, null, null)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = { eventListener.onCameraError(it) },
                    onNext = CameraReadyConsumer(this)::accept
                )
        )
    }

    /**
     * Stops the preview and the photo chain and frees the camera, the session and the reader.
     */
    fun closeCamera() {
        Timber.d("Close camera ${cameraSupportData.id}")
        compositeDisposable.clear()
        session?.close()
        session = null
        camera?.close()
        camera = null
        imageReader?.close()
        imageReader = null
    }

    /**
     * Called with each stored photo.
     */
    fun onPhotoPosted(file: File) {
        Timber.d("Photo stored: ${file.path}")
        eventListener.onImageUpdated()
    }

    private fun captureImage() {
        val session = session ?: return
        val reader = imageReader ?: return
        val orientation = cameraManager.getCameraCharacteristics(cameraSupportData.id)
            .get(CameraCharacteristics.SENSOR_ORIENTATION) ?: 0
        val request = session.device.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE).run {
            addTarget(reader.surface)
            set(CaptureRequest.JPEG_ORIENTATION, orientation)
            build()
        }
        session.capture(request, null, null)
    }

    private fun switchCamera() {
        closeCamera()
        cameraIndex = (cameraIndex + 1) % cameraSupportDataList.size
        cameraSupportData = cameraSupportDataList[cameraIndex]
        openCamera()
    }

    /**
     * A camera the screen can use: its id, its lens direction and the JPEG size taken with it.
     */
    class CameraSupportData(cameraId: String, val cameraDirection: Int, targetSize: Size) {
        val id: String = cameraId
        val imageSize: Size = targetSize
    }

    interface EventListener {
        fun onCameraReady()
        fun onCameraError(throwable: Throwable)
        fun onImageUpdated()
    }
}
