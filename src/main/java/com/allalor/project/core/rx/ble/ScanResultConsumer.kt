/*
 * Acts on the first scanned device: ends the controller's scan so that no later results reconnect,
 * stores the device address, and connects without auto-connect.
 */
package com.allalor.project.core.rx.ble

import android.bluetooth.BluetoothDevice

import io.reactivex.functions.Consumer

class ScanResultConsumer(private val androidBleService: BleController) : Consumer<BluetoothDevice> {
    override fun accept(it: BluetoothDevice) {
        androidBleService.scanDisposable?.dispose()
        androidBleService.scanDisposable = null
        androidBleService.macAddress = it.address
        androidBleService.macAddress?.let{androidBleService.connectDevice(it, false)}
    }
}
