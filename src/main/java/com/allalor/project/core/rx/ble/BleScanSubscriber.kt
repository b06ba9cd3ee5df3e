/*
 * Serves two unrelated Rx roles through three Any fields whose meaning depends on the constructor
 * used. As ObservableOnSubscribe it starts a BLE scan whose results reach the emitter through a
 * StateScanCallback kept on the controller. As Function it records the last research model in the
 * database. Calling the method that does not match the constructor throws ClassCastException.
 */
package com.allalor.project.core.rx.ble

import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanSettings

import com.allalor.project.domain.usecases.DatabaseUseCase

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.functions.Function

import timber.log.Timber

// Holds either a scan request (controller, filters, settings) used by subscribe,
// or a research model update (use case, manufacturer, model) used by apply.
class BleScanSubscriber private constructor(
    private val controller: Any,
    private val filters: Any,
    private val scanSettings: Any
) : ObservableOnSubscribe<Any>, Function<Any, Any> {

    constructor(
        controller: BleBaseController,
        filters: MutableList<ScanFilter>,
        scanSettings: ScanSettings
    ) : this(controller as Any, filters as Any, scanSettings as Any)

    constructor(useCase: DatabaseUseCase, manufacturer: String, model: String) : this(
        useCase as Any, manufacturer as Any, model as Any
    )

    /**
     * The incoming id is ignored, and the database call's result becomes the mapped value.
     */
    override fun apply(id: Any): Any {
        val useCase = controller as DatabaseUseCase
        val manufacturer = filters as String
        val model = scanSettings as String
        return useCase.databaseBoundary.updateLastResearchModel(manufacturer, model)
    }

    override fun subscribe(emitter: ObservableEmitter<Any>) {
        val bleController = controller as BleBaseController
        @Suppress("UNCHECKED_CAST")
        val scanFilters = filters as List<ScanFilter>
        val settings = scanSettings as ScanSettings
        Timber.d("before start scan")
        bleController.scanCallback = StateScanCallback(emitter)
        // The callback is stored on the controller before startScan. The !! throws if the device
        // has no Bluetooth adapter.
        bleController.mBluetoothAdapter!!.bluetoothLeScanner.startScan(scanFilters, settings, bleController.scanCallback)
    }
}
