/*
 * Chooses a BLE controller type from the saved source preference, runs a low-latency scan through
 * it and forwards each scan record to the view as a one-shot event. A second LiveData reports scan
 * state: true when startScan begins and false when dispose runs. dispose stops the scanner
 * callback, drops the Rx subscription, cancels the pending timeout and nulls the controller, so
 * the next startScan builds a fresh controller from current preferences. Each startScan also
 * schedules dispose to run 30 seconds later, which bounds every scan.
 */
package com.allalor.project.presentation.activities.blescanactivity.viewmodels

import android.app.Application
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.os.Handler

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.preference.PreferenceManager

import com.allalor.project.core.lifecycle.PendingLiveData
import com.allalor.project.core.rx.actenzoble.ActenzoBleController
import com.allalor.project.core.rx.berryble.BerryBleController
import com.allalor.project.core.rx.ble.BleBaseController
import com.allalor.project.core.rx.ble.BleRecord
import com.allalor.project.core.system.EventArgs
import com.allalor.project.domain.entities.cache.PrefKey
import com.allalor.project.domain.entities.enums.SourceType

import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

class BleScanViewModel(private val mBluetoothManager: BluetoothManager, val app: Application) : AndroidViewModel(app) {

    var bleController: BleBaseController? = null

    private val _getBleDeviceLiveData = PendingLiveData<EventArgs<BleRecord>>()
    val getBleDeviceLiveData: LiveData<EventArgs<BleRecord>> = _getBleDeviceLiveData
    private val _getIsBleScannedLiveData = PendingLiveData<EventArgs<Boolean>>()
    val getIsBleScannedLiveData: LiveData<EventArgs<Boolean>> = _getIsBleScannedLiveData

    private var scanDisposable: Disposable? = null

    /**
     * Created with no explicit looper, so the timeout runnable runs on the looper of the thread
     * that constructs the view model.
     */
    private var handler = Handler()
    /**
     * Assigned on each startScan; dispose checks isInitialized because it can run before any scan
     * has started, for example from onCleared.
     */
    private lateinit var runnable: Runnable

    init {
        bleController = setBleController()
    }

    fun dispose() {
        Timber.d("dispose")
        if (::runnable.isInitialized) handler.removeCallbacks(runnable)
        bleController?.let { it.mBluetoothAdapter!!.bluetoothLeScanner?.stopScan(it.scanCallback) }
        scanDisposable?.dispose()
        scanDisposable = null

        _getIsBleScannedLiveData.value = EventArgs(false)

        // With the controller gone, the next startScan rebuilds it and so picks up any change to
        // the source or MAC preferences.
        bleController = null
    }

    override fun onCleared() {
        super.onCleared()
        dispose()
    }

    /**
     * Reads the SOURCE preference, using BERRY's value when it is absent, and maps it to a
     * SourceType. Only ACTENZO yields ActenzoBleController; any other value, including a string
     * that matches no SourceType (find returns null, falling back to BERRY), yields
     * BerryBleController. The controller's macAddress then comes from the BLE_MAC preference, or
     * an empty string when none is saved.
     */
    fun setBleController(): BleBaseController {
        val adapter = mBluetoothManager.adapter
        Timber.d("adapter.isEnabled: ${adapter.isEnabled}")
        Timber.d("adapter.state: ${adapter.state}")
        Timber.d("adapter.name: ${adapter.name}")

        return with(SourceType.BERRY) {
            Timber.d("Trying ${PrefKey.SOURCE.value}:$this")
            val context = app.applicationContext
            (PreferenceManager.getDefaultSharedPreferences(context)
                .getString(PrefKey.SOURCE.value, this.value) ?: this.value).let { type ->
                when (SourceType.values().find { it.value == type } ?: this) {
                    SourceType.ACTENZO -> ActenzoBleController(mBluetoothManager, app.applicationContext)
                    else -> BerryBleController(mBluetoothManager, app.applicationContext)
                }
            }
        }.also {
            val context = app.applicationContext
            it.macAddress = PreferenceManager.getDefaultSharedPreferences(context)
                .getString(PrefKey.BLE_MAC.value, "") ?: ""
        }
    }

    fun startScan() {
        if (bleController == null) {
            Timber.d("startScan: create controller")
            bleController = setBleController()
        }

        // Set before subscribing so the observer disables the scan button at once.
        _getIsBleScannedLiveData.value = EventArgs(true)
        val controller = bleController
        if (controller is ActenzoBleController) {
            Timber.d("startScan Actenzo")
        }
        if (controller is BerryBleController) {
            Timber.d("startScan Berry")
        }
        runnable = Runnable {
            Timber.d("startScan runnable")
            dispose()
        }
        // An empty filter list is passed to connect, so no device filter is given. Records are
        // sent with postValue because subscribeOn(io) can deliver them off the main thread. Errors
        // are only logged, so scan state stays true until the timeout calls dispose.
        scanDisposable = controller!!.connect(emptyList(), ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build())
            .subscribeOn(Schedulers.io()).subscribe({
                Timber.d("Post scanResult")
                _getBleDeviceLiveData.postValue(EventArgs(it))
            }, {
                Timber.d("connectDisposable: ${it.message}")
            })

        // 30 * 1000 ms gives a 30-second scan window before dispose stops everything.
        handler.postDelayed(runnable, 30 * 1000)
    }

}
