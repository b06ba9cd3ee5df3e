/*
 * Runs a measurement session from a watch sensor through a shared WatchCallbacks object, which
 * holds the listener, timing values, connection status, handler and signal subject. Construction
 * copies the settings into that shared object and asks it to check the connection. startProcessing
 * starts a measurement only if the status reads 2, and it subscribes an Rx chain that turns pushed
 * sample lists into batched results. stopProcessing clears pending handler work, reports the
 * stopped state and disconnects a second later. Because the callbacks instance is reused once
 * created, each new controller overwrites the listener and settings left by the previous one.
 */
package com.allalor.project.core.rx.watch

import com.allalor.project.core.rx.basesource.BaseSourceController
import com.allalor.project.core.rx.basesource.BaseSourceEventListener
import com.allalor.project.domain.entities.SignalSample

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import timber.log.Timber

/**
 * The type Watch controller.
 *
 */

class WatchSensorController(
    private val eventListener: BaseSourceEventListener, timeInterval: Long, maxStep: Int
) : BaseSourceController {
    // Shared callbacks instance, created on first use
    private val watchCallbacks: WatchCallbacks =
        WatchCallbacks.callbacks ?: WatchCallbacks().also { WatchCallbacks.callbacks = it }
    /**
     * Volatile so a change made on one thread is seen by isProcessingEnabled callers on another.
     */
    @Volatile
    private var processingEnabled = false

    init {
        watchCallbacks.eventListener = eventListener
        watchCallbacks.maxStep = maxStep
        watchCallbacks.timeInterval = timeInterval
        // Integer division drops the remainder: 30000 gives 30 and 1500 gives 1.
        watchCallbacks.timeIntervalCounter = (timeInterval / 1000).toInt()
        watchCallbacks.checkConnect()
    }

    override fun isProcessingEnabled(): Boolean = processingEnabled

    /**
     * Release.
     *
     */
    override fun release() {
        watchCallbacks.stopMeasurement()
        processingEnabled = false
    }

    /**
     * @see startProcessing()
     * Старт обработки данных
     */
    override fun startProcessing() {
        val mConnectStateEvent = watchCallbacks.connectionStatusLiveData
        // A null LiveData or value counts as not connected and takes the error branch.
        val isConnected = ((mConnectStateEvent?.value)?.content == 2)
        if (isConnected) {
            watchCallbacks.isMeasurement = true
            watchCallbacks.sendQuery("/measurement") //старт измерения
            watchCallbacks.startTimerMeasurement()
            Timber.w("Время измерения - %s", watchCallbacks.maxStep)
            watchCallbacks.measurementCounter = 0
            val subject = PublishSubject.create<List<SignalSample>>()
            // Each list is logged, empties are dropped, validated on the computation scheduler,
            // reported as progress and filtered again; buffer then groups maxStep items into one
            // list, for example ten items when maxStep is 10, and needs maxStep above zero.
            // Disposing the subscription runs StopMeasurementAction.
            watchCallbacks.signalArrayProcessorDisposable = subject
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(SampleListLogConsumer)
                .filter(NonEmptyListPredicate)
                .observeOn(Schedulers.computation())
                .flatMap { SignalValidationMapper(watchCallbacks).apply(it) as Observable<*> }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(PulseProgressConsumer(watchCallbacks))
                .filter(PulseNonZeroPredicate)
                .observeOn(Schedulers.io())
                .buffer(watchCallbacks.maxStep)
                .map(SignalInfoMapper)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnLifecycle(
                    Functions.emptyConsumer(), StopMeasurementAction(watchCallbacks))
                .subscribe(SignalCompletedConsumer(watchCallbacks),
                    ThrowableFunctionConsumer { watchCallbacks.eventListener!!.onCameraError(it) },
                    Functions.EMPTY_ACTION, Functions.emptyConsumer())
            // Stored only after subscribing; a PublishSubject keeps nothing, so values pushed
            // before a subscriber exists would be lost.
            watchCallbacks.signalArrayProcessor = subject

            watchCallbacks.eventListener!!.onImageProcessingStateChanged(
                true, true, true)
            processingEnabled = true
        } else {
            // The error goes to the constructor's listener directly, not to the one held by the
            // shared callbacks.
            processingEnabled = false
            eventListener.onCameraError(WatchErrorException("No watch sensor detected"))
        }
    }

    /**
     * @see stopProcessing()
     * Остановка обработки данных
     */
    @Suppress("MagicNumber")
    override fun stopProcessing() {
        Timber.w("Stop mHeartbeatCallbacks")
        watchCallbacks.isMeasurement = false //Выкл.

        // Passing null removes every pending callback and message, so earlier-posted work does not
        // run after stopping.
        watchCallbacks.handler.removeCallbacksAndMessages(null)

        watchCallbacks.eventListener!!.onImageProcessingStateChanged(false, false, true)

        // startProcessing does not clear the handler, so a restart within this second still gets
        // this disconnect.
        watchCallbacks.handler.postDelayed({
            watchCallbacks.disconnect()
        }, 1000)

        processingEnabled = false
    }
}
