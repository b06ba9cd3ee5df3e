/*
 * Opens a camera, starts a preview session that has both the preview surface and an ImageReader
 * surface, and drives capture from a stream of PackedData toggles combined with the configured
 * session. Each toggle rewrites the shared requestBuilder (flash mode, whether the ImageReader is
 * a target) and reissues the repeating request. Enabling also starts a frame pipeline that turns
 * frames into inverted-brightness samples, feeds SignalProcessor, and groups the samples into
 * intervals that PulseValidation scores. Valid intervals are averaged into a SignalInfo, which is
 * pushed back into the trigger subject to switch capture off and reach the listener.
 * startProcessing and stopProcessing only emit toggles, and release tears everything down.
 */
package com.allalor.project.core.rx.camera

import android.content.Context
import android.content.SharedPreferences
import android.graphics.ImageFormat
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CameraMetadata
import android.hardware.camera2.CaptureRequest
import android.media.ImageReader
import android.util.Range
import android.util.Size
import android.view.Surface
import androidx.preference.PreferenceManager
import com.allalor.project.core.processors.SignalProcessor
import com.allalor.project.core.rx.basesource.BaseSourceController
import com.allalor.project.core.rx.basesource.BaseSourceEventListener
import com.allalor.project.domain.entities.SignalInfo
import com.allalor.project.domain.entities.PulseInfo
import com.allalor.project.domain.entities.SignalSample
import com.allalor.project.core.rx.PulseValidation
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import timber.log.Timber

class CameraController(context: Context,
                         previewSurface: Surface,
                         cameraId: String,
                         previewSize: Size,
                         fpsRange: Range<Int>,
                         timeFull: Long,
                         private val timeInterval: Long,
                         private val timeUnit: TimeUnit,
                         private val eventListener: BaseSourceEventListener): BaseSourceController {

    /**
     * Receives every sample that passes the frame filters, one call per frame, before any time
     * bucketing.
     */
    private val signalProcessor = SignalProcessor(eventListener)

    // Disposables
    private val compositeDisposable = CompositeDisposable()
    /**
     * Holds the running frame pipeline; null means none exists, and the null check before building
     * one keeps at most one pipeline subscribed.
     */
    private var imageProcessingDisposable: Disposable? = null

    // Image processing trigger
    private val imageProcessingTrigger: PublishSubject<PackedData> = PublishSubject.create()

    // Image data
    private val imageReader = ImageReader.newInstance(previewSize.width, previewSize.height, ImageFormat.YUV_420_888, 2)
    /**
     * Bucket length in timeUnit for the first time buffer. With timeInterval 1000 this gives 10
     * buckets per interval.
     */
    private val timeStep: Long = 100
    private val preferences: SharedPreferences = PreferenceManager
            .getDefaultSharedPreferences(context)

    /**
     * Written on the main thread and read by filters on Schedulers.single, hence volatile; it is
     * the gate that drops frames while processing is off.
     */
    @Volatile private var imageProcessingEnabled: Boolean = false

    // Signal processing config constants
    private val sequencesCount: Int = (timeFull / timeInterval).toInt()
    /**
     * Counts down once per non-empty bucket and is reported to the listener. With timeInterval
     * 1000 it runs 10, 9, … 0 before resetting; sequencesCount works the same way, e.g. timeFull
     * 5000 / 1000 gives 5 valid intervals per result.
     */
    private var timeIntervalCounter: Int = (timeInterval / timeStep).toInt()
    /**
     * Compared against y = 255 − mean, so y above 225 means the frame's first-plane mean is below
     * 30. Under auto flash such a dark frame switches the torch on.
     */
    @Volatile private var threshold = 225.0

    // Camera variables
    private var camera: CameraDevice? = null
    /**
     * Read from inside the frame pipeline for the auto-torch request and in release, so it may be
     * null there after teardown.
     */
    private var session: CameraCaptureSession? = null

    /**
     * Created once the camera opens, before any session exists, and then mutated by every toggle
     * and by the auto-torch step. Each change only takes effect when a new repeating request is
     * built from it.
     */
    private lateinit var requestBuilder: CaptureRequest.Builder
    private var counter: Int = 0

    /**
     * Camera open, session creation and toggle handling form one chain held in
     * compositeDisposable, so release disposing it stops any further toggles from reaching the
     * session.
     */
    init {
        val manager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
        // Only the first camera event is taken; if it is not OPENED the filter drops it and no
        // session is ever created.
        compositeDisposable.add(CameraObservable(manager, cameraId)
                .firstElement()
                .toObservable()
                .filter { t -> t.event == CameraObservable.Event.OPENED }
                .map { t -> t.camera }
                .doOnNext {
                    // Kept so release can close the device.
                    camera = it
                }
                .doOnNext {
                    // The preview template starts with only the preview surface; the ImageReader
                    // surface is added only while processing is enabled.
                    requestBuilder = it.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW).apply {
                        set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, fpsRange)
                        addTarget(previewSurface)
                    }
                }
                .flatMap { device ->
                    SessionObservable(device,
                            arrayOf(previewSurface, imageReader.surface)
                    )
                }
                .filter { t -> t.event == SessionObservable.Event.CONFIGURED }
                .map { t -> t.session }
                .doOnNext {
                    // Stored for release and for the auto-torch request issued from the frame
                    // pipeline.
                    session = it
                }
                .let { sessions -> // In order to handle signal image processing on request
                    Observable.combineLatest(
                            sessions,
                            Observable.just(
                                    PackedData(init = true)
                            ).concatWith(
                                    imageProcessingTrigger
                            ),
                            BiFunction<CameraCaptureSession, PackedData, PackedData> { session: CameraCaptureSession, packedData: PackedData ->

                                requestBuilder.also {
                                    // combineLatest subscribes to the trigger in init, so toggles
                                    // sent before the session is configured are held. Only the
                                    // latest one is applied once the session arrives, e.g. start
                                    // followed by stop leaves capture off.
                                    if (packedData.enabled) {
                                        // A pipeline left alive by a manual stop is reused here,
                                        // together with its partly filled buffers and counter.
                                        if (imageProcessingDisposable == null) {
                                            // Each ImageReader callback becomes an emission, and
                                            // observeOn moves frame reading onto
                                            // Schedulers.single. The final SignalInfo goes back
                                            // into imageProcessingTrigger, which runs the else
                                            // branch below with signalInfo set.
                                            imageProcessingDisposable = Observable.create<ImageReader> { t ->
                                                imageReader.setOnImageAvailableListener({ ir -> t.onNext(ir) }, null)
                                            }.observeOn(Schedulers.single())
                                                    .map { imageReader ->
                                                        val data = SignalSample(System.nanoTime().toDouble())
                                                        // When no image is ready the sample keeps its
                                                        // initial y and still moves downstream.
                                                        imageReader.acquireLatestImage()?.let { image ->
                                                            val buffer = image.planes[0].buffer
                                                            // Rewinding makes the loop read the whole first
                                                            // plane regardless of any earlier reads of this
                                                            // buffer.
                                                            buffer.position(0)
                                                            val remaining = buffer.remaining()
                                                            val bytes = ByteArray(remaining)
                                                            buffer.get(bytes)
                                                            var sum = 0
                                                            for (i in 0 until remaining) {
                                                                // Masking turns signed bytes into 0..255, so byte −1
                                                                // counts as 255.
                                                                sum += bytes[i].toInt() and 0xFF
                                                            }
                                                            // Inverted mean value of the first image plane
                                                            data.y = 255 - sum.toDouble() / remaining
                                                            // The reader holds at most 2 images, so an image
                                                            // that is not closed would block later acquires.
                                                            image.close()
                                                        }
                                                        // A sample with y exactly 0.0 is dropped below,
                                                        // which also removes a frame whose first-plane mean
                                                        // is exactly 255.
                                                        data
                                                    }
                                                    .filter { imageProcessingEnabled }
                                                    .filter { colorData -> colorData.y != 0.0 }
                                                    .observeOn(AndroidSchedulers.mainThread())
                                                    .doOnNext { colorData ->
                                                        if (imageProcessingEnabled && useFlash() && useAutoFlash() && colorData.y > threshold) {
                                                            // The torch is switched on only when the flash is
                                                            // currently OFF, so the repeating request is
                                                            // reissued once rather than on every dark frame.
                                                            val flash = requestBuilder.get(CaptureRequest.FLASH_MODE)
                                                            if (flash != null && flash == CameraMetadata.FLASH_MODE_OFF) {
                                                                requestBuilder.set(CaptureRequest.FLASH_MODE, CameraMetadata.FLASH_MODE_TORCH)
                                                                // Uses the stored session, which is null after
                                                                // release, so the call is skipped then.
                                                                session?.setRepeatingRequest(requestBuilder.build(), null, null)
                                                            }
                                                        }
                                                    }
                                                    .doOnNext {
                                                        // Sends each surviving sample to SignalProcessor
                                                        // before the samples are bucketed.
                                                        signalProcessor.emitValue(it)
                                                    }
                                                    .buffer(timeStep, timeUnit, Schedulers.computation())
                                                    .filter { list -> list.isNotEmpty() }
                                                    .observeOn(AndroidSchedulers.mainThread())
                                                    .doOnNext { list ->
                                                        timeIntervalCounter -= 1
                                                        // The listener sees the remaining bucket count in
                                                        // each interval, e.g. 9 after the first bucket when
                                                        // 10 make up an interval.
                                                        eventListener.onTimeIntervalProcessed(timeIntervalCounter)
                                                        if (timeIntervalCounter == 0) {
                                                            // Restarts the countdown at the interval boundary;
                                                            // the flatMap below also resets it when a full
                                                            // interval is validated.
                                                            timeIntervalCounter = (timeInterval / timeStep).toInt()
                                                        }
                                                    }
                                                    .observeOn(Schedulers.single())
                                                    .buffer((timeInterval / timeStep).toInt())
                                                    .map { listList ->
                                                        listList.fold(mutableListOf<SignalSample>()) { acc: MutableList<SignalSample>, obj: MutableList<SignalSample> ->
                                                            acc.addAll(obj)
                                                            // The count buffer above gathers
                                                            // timeInterval/timeStep buckets, e.g. 10, and this
                                                            // fold flattens them into one interval list of
                                                            // samples.
                                                            acc
                                                        }
                                                    }
                                                    .filter {
                                                        // An interval with no samples at all is not
                                                        // validated.
                                                        it.isNotEmpty()
                                                    }
                                                    .observeOn(Schedulers.computation())
                                                    .flatMap {
                                                        // Runs on a computation thread, while the decrement
                                                        // above runs on the main thread.
                                                        timeIntervalCounter = (timeInterval / timeStep).toInt()

                                                        Timber.d("handlesignal sequence timeIntervalCounter")

                                                        // Pairs the interval samples with their validation
                                                        // result; jniValidateSignal runs synchronously here,
                                                        // reading the "validation" preference negated and
                                                        // "validation_rescale" with a default of true.
                                                        Observables.zip(
                                                                Observable.just(it),
                                                                Observable.just(
                                                                        PulseValidation.jniValidateSignal(
                                                                                it,
                                                                                !preferences.getBoolean("validation", false),
                                                                                preferences.getBoolean("validation_rescale", true))
                                                                )
                                                        )
                                                    }
                                                    .observeOn(AndroidSchedulers.mainThread())
                                                    .doOnNext {
                                                        // Fires for every validated interval, including
                                                        // those discarded next for a bpm of 0 or less.
                                                        eventListener.onSequenceProcessingCompleted()

                                                    }
                                                    .filter { it.second.bpm > 0 }
                                                    .observeOn(Schedulers.computation())
                                                    .buffer(sequencesCount)
                                                    .map { intervalList ->
                                                        val sequences = mutableListOf<SignalSample>()
                                                        // Only intervals with a positive bpm reach this
                                                        // point, so sequencesCount valid intervals may span
                                                        // more than timeFull.
                                                        var sumBpm = 0
                                                        intervalList.forEach {
                                                            sequences.addAll(it.first)
                                                            sumBpm += it.second.bpm
                                                        }
                                                        // Integer division: bpms 70, 72 and 75 sum to 217,
                                                        // and 217 / 3 gives 72.
                                                        SignalInfo(sequences, PulseInfo(sumBpm / intervalList.size))
                                                    }
                                                    .observeOn(AndroidSchedulers.mainThread())
                                                    .doOnDispose {
                                                        // Closes any image still held by the reader when the
                                                        // pipeline is disposed.
                                                        imageReader.acquireLatestImage()?.close()
                                                    }
                                                    .subscribeBy(
                                                            onError = { onCameraError(it) },
                                                            onNext = { imageProcessingTrigger.onNext(PackedData(signalInfo = it)) })
                                        }

                                        // With auto flash off the torch is fixed on for the whole
                                        // run; with auto flash on it is left to the per-frame
                                        // check.
                                        if (useFlash() && !useAutoFlash()) {
                                            requestBuilder.set(CaptureRequest.FLASH_MODE, CameraMetadata.FLASH_MODE_TORCH)
                                        }

                                        // Adding the ImageReader as a target is what makes frames
                                        // reach the listener above.
                                        requestBuilder.addTarget(imageReader.surface)
                                    } else {
                                        // A completed result or the initial seed disposes the
                                        // pipeline. A manual stop keeps it subscribed and relies
                                        // on imageProcessingEnabled turning false to drop frames.
                                        if ((packedData.signalInfo != null || !packedData.manually)) {
                                            imageProcessingDisposable?.dispose()
                                            imageProcessingDisposable = null
                                        }
                                        // Any toggle that is not enabling, including the seed,
                                        // forces flash off and stops delivering frames to the
                                        // ImageReader.
                                        requestBuilder.set(CaptureRequest.FLASH_MODE, CameraMetadata.FLASH_MODE_OFF)
                                        requestBuilder.removeTarget(imageReader.surface)

                                    }
                                } // end requestBuilder
                                // Every toggle reissues the request; the seed PackedData(init =
                                // true) is what starts the preview.
                                session.setRepeatingRequest(requestBuilder.build(), null, null)
                                // Passed downstream to onImageProcessingStateChanged on the main
                                // thread.
                                packedData
                            }
                    )
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = { onCameraError(it) },
                        onNext = { onImageProcessingStateChanged(it) }
                )
        )
    }

    /**
     * Tears the controller down first, so the listener is notified only after the camera and
     * session are closed.
     */
    private fun onCameraError(e: Throwable) {
        Timber.e("Execute onCameraError ${e.message}")
        e.printStackTrace()
        release()
        eventListener.onCameraError(e)
    }

    override fun isProcessingEnabled(): Boolean {
        return imageProcessingEnabled
    }

    /**
     * Sets the flag that gates the frame filters. The seed reports init = true with enabled =
     * false, and a completed run also reports its SignalInfo.
     */
    fun onImageProcessingStateChanged(packedData: PackedData) {
        imageProcessingEnabled = packedData.enabled
        eventListener.onImageProcessingStateChanged(packedData.init, packedData.enabled, packedData.manually)
        packedData.signalInfo?.let { signalInfo ->
            Timber.i("onImageProcessingCompleted")
            eventListener.onSignalProcessingCompleted(signalInfo)
        }
    }

    /**
     * Disposes the frame pipeline and the toggle chain before closing the session, camera and
     * reader. A disposed CompositeDisposable disposes anything added later, so the controller
     * cannot be restarted after this.
     */
    override fun release() {
        Timber.i("Release function: $imageProcessingEnabled")
        imageProcessingDisposable?.dispose()
        imageProcessingDisposable = null
        compositeDisposable.clear()
        compositeDisposable.dispose()
        // Repeating capture is stopped and pending captures are aborted before the session is
        // closed.
        session?.let {session ->
            session.stopRepeating()
            session.abortCaptures()
            session.close()
        }
        session = null
        camera?.close()
        camera = null
        imageReader.close()
        counter = 0
        // The listener hears about the state change only if processing was on.
        if (imageProcessingEnabled) {
                imageProcessingEnabled = false
                eventListener.onImageProcessingStateChanged(false, false, false)
        }
    }

    /**
     * Only emits a toggle; the effect comes from the combineLatest handler in init.
     */
    override fun startProcessing() {
        Timber.i("Start processing")

        imageProcessingTrigger.onNext(PackedData(enabled = true, manually = true))
    }

    /**
     * manually = true with enabled = false switches capture off but leaves the frame pipeline
     * subscribed.
     */
    override fun stopProcessing() {
        Timber.i("Stop processing")

        imageProcessingTrigger.onNext(PackedData(manually = true))
    }

    /**
     * Preferences are read on every call, so a changed setting applies from the next frame or
     * toggle.
     */
    fun useAutoFlash(): Boolean {
        return preferences.getBoolean("auto_flash", false)
    }

    fun useFlash(): Boolean {
        return preferences.getBoolean("flash", false)
    }

    /**
     * init is set only on the seed value, enabled turns capture on, manually marks calls from
     * startProcessing and stopProcessing, and signalInfo carries a finished result.
     */
    data class PackedData(
            val init: Boolean = false,
        val enabled: Boolean = false,
        val manually: Boolean = false,
        val signalInfo: SignalInfo? = null
    )
}
