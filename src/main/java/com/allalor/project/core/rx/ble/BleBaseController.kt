/*
 * Base controller for a BLE pulse source: it connects to a device by address, tracks the
 * connection state and collects signal samples in steps that are checked natively and reported to
 * listeners. connectDevice arms a timeout on handler and subscribes to GATT events, which
 * BleConnectionConsumer writes into this class's fields (isConnected, mBluetoothGatt,
 * characteristics) before calling the abstract hooks. startProcessing needs a known address and a
 * live connection, then resets the step counter and buffers. Samples in arraySignalSample are
 * validated by processSignalStep, and after maxStep passing steps the collected samples are sent
 * and onCompleteMeasurement runs.
 */
package com.allalor.project.core.rx.ble

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.os.Handler

import androidx.preference.PreferenceManager

import com.allalor.project.core.rx.PulseValidation
import com.allalor.project.core.rx.basesource.BaseSourceController
import com.allalor.project.core.rx.basesource.BaseSourceEventListener
import com.allalor.project.core.system.EventArgs
import com.allalor.project.domain.entities.PulseInfo
import com.allalor.project.domain.entities.SignalInfo
import com.allalor.project.domain.entities.SignalSample

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

abstract class BleBaseController constructor(
    manager: BluetoothManager,
    val context: Context,
    val timeInterval: Long,
    val maxStep: Int
) : BaseSourceController {

    /**
     * Null when the device has no Bluetooth adapter; connectDevice then reports BLUETOOTH_DISABLED
     * and stops.
     */
    val mBluetoothAdapter: BluetoothAdapter? = manager.adapter
    var bluetoothStatusListener: BluetoothStatusView? = null
    var eventListener: BaseSourceEventListener? = null
    var connectDisposable: Disposable? = null
    var scanCallback: StateScanCallback? = null
    /**
     * Bound to the looper of the thread that builds the controller; it only carries the connection
     * timeout runnable.
     */
    var handler: Handler = Handler()
    var mBluetoothGatt: BluetoothGatt? = null
    var macAddress: String? = null
    @Volatile var processingEnabled: Boolean = false
    var isConnected: Boolean = false
    /**
     * Counts passing steps since startProcessing and is compared with maxStep.
     */
    var currentStep: Int = 0
    var currentPulseRate: Int = 0

    val characteristics = mutableListOf<BluetoothGattCharacteristic>()
    /**
     * Samples of the current step only; processSignalStep empties it after every check.
     */
    val arraySignalSample = mutableListOf<SignalSample>()
    /**
     * Collects the samples of passing steps until maxStep is reached.
     */
    val fullArraySignalSample = mutableListOf<SignalSample>()
    /**
     * Set once at construction and used only in log lines, which makes instances distinguishable.
     */
    var initTime: Long = System.currentTimeMillis()

    /**
     * Connection timeout, posted by connectDevice after timeInterval and removed on CONNECTED. If
     * it fires while still unconnected, it reports DISCONNECTED and tears the link down.
     */
    val runnable = Runnable {
        Timber.d("Runnable occured: $isConnected")
        if (!isConnected) {
            bluetoothStatusListener?.onBluetoothStatusChanged(EventArgs(BleEvent.DISCONNECTED))
            stopConnection()
        }
    }

    fun close() {
        Timber.d("close :: $initTime")
        // Passing null removes every pending callback on this handler, runnable included, so no
        // timeout fires after close.
        handler.removeCallbacksAndMessages(null)
        stopConnection()
    }

    override fun isProcessingEnabled(): Boolean = processingEnabled

    override fun release() {
        Timber.d("release :: $initTime")
        handler.removeCallbacks(runnable)
        close()
        // Listeners are dropped after close, so later events reach no one.
        bluetoothStatusListener = null
        eventListener = null
    }

    override fun startProcessing() {
        Timber.d("startProcessing: mac - $macAddress connected - ${isConnected}")

        // Without an address no device was ever chosen, so processing is refused and
        // DEVICE_NOT_FOUNDED is reported.
        if (macAddress.isNullOrEmpty()) {
            eventListener?.onImageProcessingStateChanged(false, false, true)
            bluetoothStatusListener?.onBluetoothStatusChanged(EventArgs(BleEvent.DEVICE_NOT_FOUNDED))
            return
        }

        if (!isConnected) {
            eventListener?.onImageProcessingStateChanged(false, false, true)
            bluetoothStatusListener?.onBluetoothStatusChanged(EventArgs(BleEvent.DISCONNECTED))
            return
        }

        // Reset before enabling, so every run starts at step 0 with empty buffers.
        currentStep = 0
        arraySignalSample.clear()
        fullArraySignalSample.clear()
        processingEnabled = true
        eventListener?.onImageProcessingStateChanged(true, true, true)
    }

    @SuppressLint("MissingPermission")
    fun stopConnection() {
        Timber.d("STOP CONNECTION :: $initTime")
        // Processing is turned off first, then the event subscription is disposed, and only then
        // is the GATT disconnected and closed.
        processingEnabled = false
        connectDisposable ?.dispose()
        connectDisposable = null
        mBluetoothGatt ?.disconnect()
        mBluetoothGatt ?.close()
        mBluetoothGatt = null
        isConnected = false
    }

    override fun stopProcessing() {
        Timber.d("stopProcessing")
        processingEnabled = false
    }

    /**
     * Scans for devices with the given filters and settings; every scan result is emitted as a
     * record. The scan goes on until its callback is stopped on the adapter's scanner.
     */
    fun connect(filters: List<ScanFilter>, scanSettings: ScanSettings): Observable<BleRecord> =
        Observable.create(BleScanSubscriber(this, filters.toMutableList(), scanSettings))
            .map { it as BleRecord }

    /**
     * Connects to the device with this address; the GATT events reach BleConnectionConsumer on the
     * main thread. Without a CONNECTED event within timeInterval, runnable gives the connection up.
     */
    fun connectDevice(mac: String, autoConnect: Boolean) {
        val adapter = mBluetoothAdapter
        if (adapter == null || !adapter.isEnabled) {
            bluetoothStatusListener?.onBluetoothStatusChanged(EventArgs(BleEvent.BLUETOOTH_DISABLED))
            return
        }
        macAddress = mac
        handler.removeCallbacks(runnable)
        handler.postDelayed(runnable, timeInterval)
        bluetoothStatusListener?.onBluetoothStatusChanged(EventArgs(BleEvent.CONNECTING))
        connectDisposable?.dispose()
        connectDisposable = BleConnectCallbackObservable(adapter.getRemoteDevice(mac), context, autoConnect).create()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(BleConnectionConsumer(this), BleErrorLogger)
    }

    /**
     * Default hook: closes the connection once a measurement is complete.
     */
    open fun onCompleteMeasurement() {
        close()
    }

    fun processSignalStep() {
        Timber.d("Validate step. Size: ${arraySignalSample.size}")

        // The second argument is the inverse of the "validation" preference, so it is true when
        // the preference is unset. The third argument is "validation_rescale", which defaults to
        // true.
        val pulseInfo = PulseValidation.jniValidateSignal(
            arraySignalSample,
            !PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("validation", false),
            PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("validation_rescale", true)
        )

        // A bpm of 0 or less fails the step, which is reported without advancing currentStep, and
        // its samples are dropped by the clear below. With maxStep 3 and one failure, four windows
        // are needed.
        if (pulseInfo.bpm <= 0) {
            eventListener?.onValidationError(currentStep, pulseInfo)
        } else {
            eventListener?.onImageProcessingProgress(++currentStep, PulseInfo(currentPulseRate))
            fullArraySignalSample.addAll(arraySignalSample)
        }

        arraySignalSample.clear()

        // For example, with maxStep 3 the third passing step raises currentStep to 3, and that
        // triggers completion.
        if (currentStep >= maxStep) {
            eventListener?.onImageProcessingStateChanged(false, false, false)

            Timber.d("Send data to activity: ${fullArraySignalSample.size}")
            // Copying first means the clear below does not empty the list handed to the listener.
            val sendList = mutableListOf<SignalSample>()
            sendList.addAll(fullArraySignalSample)

            fullArraySignalSample.clear()

            eventListener?.onSignalProcessingCompleted(
                SignalInfo(sendList,PulseInfo(currentPulseRate))
            )

            onCompleteMeasurement()
        }
    }

    /**
     * BleConnectionConsumer calls these hooks for the matching events. setCharacteristicsReady
     * runs after DISCOVERED has refilled characteristics.
     */
    abstract fun onCharacteristicRead(args: BleConnectCallbackObservable.EventArgs)
    @Throws(InterruptedException::class)
    abstract fun setCharacteristicsReady()
    @Throws(InterruptedException::class)
    open fun onDescriptorWrite(args: BleConnectCallbackObservable.EventArgs) {}
    open fun onCharacteristicWrite(args: BleConnectCallbackObservable.EventArgs) {}
}
