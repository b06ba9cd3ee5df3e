package com.allalor.project.core.rx.ble

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic

data class BleConnectCallbackObservableEventArgs(
        val mBluetoothGatt: BluetoothGatt,
        val characteristics: BluetoothGattCharacteristic?,
        val bleEvent: BleEvent) {

    /**
     * characteristics is null for connection-state and service-discovery events.
     */
    override fun toString(): String =
        "EventArgs(mBluetoothGatt=$mBluetoothGatt, characteristics=$characteristics, bleEvent=$bleEvent)"
}
