/*
 * Unwraps scan events into their BluetoothDevice so that a scan stream can be mapped to plain
 * devices.
 */
package com.allalor.project.core.rx.ble

import android.bluetooth.BluetoothDevice

import io.reactivex.functions.Function

object ScanDeviceMapper: Function<BleScanCallbackObservable.EventArgs, BluetoothDevice> {

    override fun apply(it: BleScanCallbackObservable.EventArgs) = (it as BleScanCallbackObservable.EventArgs).bleDevice
}
