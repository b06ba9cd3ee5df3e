/*
 * Wraps a BLE scan as an RxJava Observable. Subscribing starts a scan with the given filters and
 * settings, each result that has a device is emitted wrapped in EventArgs, and disposing the
 * subscription stops the scan with the same callback.
 */
package com.allalor.project.core.rx.ble

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class BleScanCallbackObservable(private val bleAdapter: BluetoothAdapter,private val scanFilters: List<ScanFilter> = listOf(),private val scanSettings: ScanSettings
) {

    fun create(): Observable<EventArgs> {
        return Observable.create(ScanSubscriber(bleAdapter, scanFilters, scanSettings))
    }

    class StateCallback(val emitter: ObservableEmitter<EventArgs>) : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult?) {
            super.onScanResult(callbackType, result)

            // Results can still arrive after disposal until stopScan takes effect, so they are
            // filtered out here instead of being pushed to a disposed emitter.
            if (!emitter.isDisposed && result != null) {
                val bleDevice = result.device
                if (bleDevice != null) {
                    emitter.onNext(EventArgs(bleDevice))
                }
            }
        }
    }

    class ScanSubscriber(private val bleAdapter: BluetoothAdapter,private val scanFilters: List<ScanFilter> = listOf(), private val scanSettings: ScanSettings) : ObservableOnSubscribe<EventArgs> {
        override fun subscribe(it: ObservableEmitter<EventArgs>) {
            val scanner = bleAdapter.bluetoothLeScanner
            val callback = StateCallback(it)
            scanner.startScan(scanFilters, scanSettings, callback)
            // The callback instance passed to stopScan must be the same one used to start the
            // scan, so it is captured here.
            it.setCancellable { scanner.stopScan(callback) }
        }
    }

    data class EventArgs(val bleDevice: BluetoothDevice)
}
