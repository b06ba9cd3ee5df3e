/*
 * Connects to a BLE device by MAC address, turns notification packets from one characteristic into
 * timed signal samples, and groups them into 12-second intervals. startProcessing calls
 * connectDevice, which opens a connection stream. The stream reports CONNECTED, and that triggers
 * service discovery. DISCOVERED then enables notifications, and CHARACTERISTIC_READ events feed
 * samples. Each finished interval goes to PulseValidation, and accepted intervals collect until
 * maxStep is reached, when a SignalInfo is delivered and the controller closes. Timing fields and
 * both sample lists are shared state: close resets them, while stopConnection only drops the link
 * and keeps the elapsed time so that startProcessing can resume.
 */
package com.allalor.project.core.rx.ble

import android.annotation.SuppressLint
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.content.Context
import android.os.Handler

import androidx.preference.PreferenceManager

import com.allalor.project.core.rx.PulseValidation
import com.allalor.project.core.rx.basesource.BaseSourceController
import com.allalor.project.core.rx.basesource.BaseSourceEventListener
import com.allalor.project.core.rx.ble.berry.UuidData
import com.allalor.project.core.system.EventArgs
import com.allalor.project.domain.entities.PulseInfo
import com.allalor.project.domain.entities.SignalInfo
import com.allalor.project.domain.entities.SignalSample

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class BleController(
    private val mBluetoothManager: BluetoothManager?,
    private val context: Context
): BaseSourceController {

    private val mBluetoothAdapter = mBluetoothManager?.adapter
    var bluetoothStatusListener: BluetoothStatusView? = null
    private var connectDisposable: Disposable? = null
    var eventListener: BaseSourceEventListener? = null
    var scanDisposable: Disposable? = null
    private var mBluetoothGatt: BluetoothGatt? = null
    private var chReceiveData: BluetoothGattCharacteristic? = null
    /**
     * Wall-clock start of the current interval; startProcessing moves it back by timeOfMeasurement
     * so that a paused interval continues.
     */
    private var startMeasurementTime = 0L
    /**
     * Milliseconds elapsed in the current interval, updated on each packet and compared with
     * timeInterval.
     */
    private var timeOfMeasurement = 0L
    private var currentStep = 0
    /**
     * Number of accepted intervals needed before the whole signal is delivered; with 1, the first
     * interval that validates finishes the measurement.
     */
    private var maxStep = 1
    var macAddress: String? = null
    /**
     * Written by the start and stop calls and read inside the stream callback, so marked volatile
     * for visibility across threads.
     */
    @Volatile
    private var processingEnabled = false
    private var isConnected = false
    val arraySignalSample = mutableListOf<SignalSample>() // samples of the current interval
    private val fullArraySignalSample = mutableListOf<SignalSample>() // samples of all accepted intervals
    private var timeInterval = 12000L // measure time in milli
    /**
     * System.nanoTime of the latest sample as a Double, used as the sample timestamp and reset to
     * 0.0 when an interval ends or the link drops.
     */
    private var lastMeasurementTime = 0.0
    /**
     * Last pulse rate read from byte 3 of a packet; it is the value reported with each progress
     * step.
     */
    private var lastPulseRate = 0
    var handler= Handler()

    /**
     * Drops the link but leaves timeOfMeasurement and the sample lists, so a later startProcessing
     * continues the same interval.
     */
    override fun stopProcessing() {
        stopConnection()

        eventListener?.onImageProcessingStateChanged(false, false, true)
    }

    override fun startProcessing() {

        if (macAddress == null) {
            eventListener?.onImageProcessingStateChanged(false, false, true)
            bluetoothStatusListener?.onBluetoothStatusChanged(EventArgs(BleEvent.DEVICE_NOT_FOUNDED))
        }
        else {
            // The connection is made asynchronously, so processing is enabled at once and packets
            // are only counted once notifications arrive.
            if (!isConnected && macAddress != null) {
                connectDevice(macAddress!!, false)
            }

            // Example: if 5000 ms had elapsed before a stop, the start is set 5000 ms in the past
            // and the countdown resumes from there.
            startMeasurementTime = System.currentTimeMillis() - timeOfMeasurement
            processingEnabled = true

            eventListener?.onImageProcessingStateChanged(true, true, true)

        }
    }

    /**
     * Full reset: cancels the pending connect timeout, ends any scan, clears timing and both
     * sample lists, then drops the connection; currentStep is not reset here.
     */
    fun close() {
        handler.removeCallbacksAndMessages(null)
        scanDisposable?.dispose()
        scanDisposable = null
        startMeasurementTime = 0L
        timeOfMeasurement = 0L
        arraySignalSample.clear()
        fullArraySignalSample.clear()
        stopConnection()
    }
    /**
     * Disposing connectDisposable ends the event stream before the GATT is disconnected and
     * closed, so no further events reach the handlers.
     */
    fun stopConnection() {
        processingEnabled = false
        connectDisposable?.dispose()
        connectDisposable = null
        mBluetoothGatt?.disconnect()
        mBluetoothGatt?.close()
        mBluetoothGatt = null
        isConnected = false
        lastMeasurementTime = 0.0
    }

    @SuppressLint("MissingPermission")
    fun connectDevice(mac: String, autoConnect: Boolean) {
        // give up if no connection is made within 3 seconds
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed(object: Runnable{
            override fun run() {
                if(!isConnected){
                    bluetoothStatusListener?.onBluetoothStatusChanged(EventArgs(BleEvent.DISCONNECTED))
                    stopConnection()

                }
            }

        },3000)
        // With a null adapter nothing connects, and only the timeout reports the failure.
        if(mBluetoothAdapter!=null) {

            if (!mBluetoothAdapter.isEnabled) {
                bluetoothStatusListener?.onBluetoothStatusChanged(EventArgs(BleEvent.BLUETOOTH_DISABLED))
                return
            }

            val bluetoothDevice = mBluetoothAdapter.getRemoteDevice(mac)
            bluetoothStatusListener?.onBluetoothStatusChanged(EventArgs(BleEvent.CONNECTING))

            // Events are produced on the IO scheduler and handled on the main thread, so all state
            // below is changed on one thread.
            connectDisposable = BleConnectCallbackObservable(bluetoothDevice, context, autoConnect).create()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    when (it.bleEvent) {
                        BleEvent.DISCONNECTED -> {
                            isConnected = false
                            bluetoothStatusListener?.onBluetoothStatusChanged(EventArgs(BleEvent.DISCONNECTED))
                            // A drop mid-measurement discards the current interval and accumulated
                            // samples through close.
                            close()
                        }
                        BleEvent.CONNECTED -> {
                            isConnected = true
                            bluetoothStatusListener?.onBluetoothStatusChanged(EventArgs(BleEvent.CONNECTED))
                            mBluetoothGatt = it.mBluetoothGatt
                            // Discovery results come back as a DISCOVERED event, which relies on
                            // the GATT stored on the line above.
                            mBluetoothGatt?.discoverServices()


                        }
                        BleEvent.DISCOVERED -> {
                            var performanceService: BluetoothGattService? = null

                            val listGattService: List<BluetoothGattService>? = mBluetoothGatt?.services

                            if (listGattService != null) {
                                // If several services match the UUID, the loop keeps the last one;
                                // the same holds for the characteristic search below.
                                for (gattService in listGattService) {
                                    if (gattService?.uuid == UuidData.UUID_SERVICE_DATA.uuid) {
                                        performanceService = gattService
                                    }
                                }
                            }

                            if (performanceService != null) {
                                for (chara in performanceService.characteristics) {
                                    if (chara.uuid == UuidData.UUID_CHARACTER_RECEIVE.uuid) {
                                        chReceiveData = chara
                                    }
                                }
                            }
                            if(chReceiveData!=null) {
                                if (mBluetoothAdapter != null && mBluetoothGatt != null) {
                                    // Local notification enabling alone does not make the device
                                    // send data; writing ENABLE_NOTIFICATION_VALUE to the client
                                    // configuration descriptor asks the peripheral to push
                                    // updates.
                                    mBluetoothGatt?.setCharacteristicNotification(chReceiveData!!, true)
                                    if (UuidData.UUID_CHARACTER_RECEIVE.uuid == chReceiveData!!.uuid) {
                                        val descriptor = chReceiveData!!.getDescriptor(
                                            UuidData.UUID_CLIENT_CHARACTER_CONFIG.uuid
                                        )
                                        descriptor.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                                        mBluetoothGatt?.writeDescriptor(descriptor)
                                    }
                                }
                            }
                        }
                        BleEvent.CHARACTERISTIC_READ -> {
                            // Packets arriving while processing is off are dropped rather than
                            // buffered.
                            if (processingEnabled) {
                                val data = it.characteristics?.value
                                // Bytes 1 to 4 are read below, so at least five bytes are
                                // required.
                                if(data!=null && data.size > 4) {
                                    timeOfMeasurement =
                                        System.currentTimeMillis() - startMeasurementTime
                                    eventListener?.let {
                                        // The countdown is in tenths of a second: with 3000 ms
                                        // elapsed, (12000 - 3000) / 100 gives 90.
                                        it.onTimeIntervalProcessed(((timeInterval - timeOfMeasurement) / 100).toInt())
                                    }
                                    lastMeasurementTime = System.nanoTime().toDouble()
                                    // The sample value is byte 1 read unsigned, so it ranges from
                                    // 0 to 255.
                                    val signalSample = SignalSample(
                                        lastMeasurementTime,
                                        (data[1].toInt() and 0xFF).toDouble()
                                    )
                                    eventListener?.onImageProcessed(signalSample)
                                    arraySignalSample.add(signalSample)

                                    if (data[3] < 127) {
                                        // Masking with 0xFF reads the byte unsigned before it is
                                        // stored as the pulse rate.
                                        lastPulseRate = data[3].toInt() and 0xFF
                                    }
                                    val green_avg = data[1]
                                    val byte2 = data[2]
                                    val byte3 = data[3]
                                    val byte4 = data[4]
                                    // The interval closes on the first packet after 12000 ms, so
                                    // its length depends on packet timing.
                                    if (timeOfMeasurement > timeInterval) {

                                        lastMeasurementTime = 0.0
                                        val samples = (arraySignalSample)
                                        // The second argument is the negation of the "validation"
                                        // preference, and the third is "validation_rescale", which
                                        // defaults to true.
                                        val pulseInfo = PulseValidation.jniValidateSignal(
                                            samples,
                                            !PreferenceManager.getDefaultSharedPreferences(
                                                context
                                            ).getBoolean("validation", false),
                                            PreferenceManager.getDefaultSharedPreferences(
                                                context
                                            ).getBoolean("validation_rescale", true)
                                        )
                                        // A bpm of 0 marks a rejected interval: its samples are
                                        // discarded, and the step does not advance.
                                        if (pulseInfo.bpm == 0) {
                                            eventListener?.onValidationError(currentStep, pulseInfo)
                                        } else {
                                            eventListener?.onImageProcessingProgress(
                                                ++currentStep,
                                                PulseInfo(
                                                    lastPulseRate
                                                )
                                            )
                                            // Only accepted intervals are added to the full
                                            // signal.
                                            fullArraySignalSample.addAll(arraySignalSample)
                                        }
                                        arraySignalSample.clear()
                                        if (currentStep >= maxStep) {
                                            eventListener?.onImageProcessingStateChanged(false, false, false)
                                            // The samples are copied into a new list so that
                                            // clearing fullArraySignalSample afterwards does not
                                            // empty the delivered SignalInfo.
                                            val full: ArrayList<SignalSample> =
                                                java.util.ArrayList()
                                            full.addAll(fullArraySignalSample)
                                            eventListener?.onSignalProcessingCompleted(
                                                SignalInfo(
                                                    full,
                                                    pulseInfo
                                                )
                                            )
                                            fullArraySignalSample.clear()
                                            close()
                                            currentStep = 0
                                        }
                                        // The interval timer restarts after every closed interval,
                                        // accepted or not.
                                        startMeasurementTime = System.currentTimeMillis()
                                        timeOfMeasurement = 0L
                                    } else {
                                        // CONNECTED is reported again on every packet inside an
                                        // interval.
                                        bluetoothStatusListener?.onBluetoothStatusChanged(EventArgs(BleEvent.CONNECTED))
                                    }
                                }
                        }
                        }
                        else -> {}
                    }
                }, {
                    // Any stream error is handled like a disconnect, with a full reset.
                    isConnected = false
                    bluetoothStatusListener?.onBluetoothStatusChanged(EventArgs(BleEvent.DISCONNECTED))
                    close()
                })
        }
    }
    override fun isProcessingEnabled(): Boolean {
        return processingEnabled
    }

    /**
     * After release, no callbacks reach the former listeners.
     */
    override fun release() {
        close()
        bluetoothStatusListener = null
        eventListener = null
    }
}
