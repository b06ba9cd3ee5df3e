package com.allalor.project.core.rx.ble

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.content.Context

import io.reactivex.Observable

/**
 * Wraps a GATT connection to the device as an Observable of its callback events.
 */
class BleConnectCallbackObservable(
        private val device: BluetoothDevice,
        private val context: Context,
        private val autoConnect: Boolean) {

    /**
     * Each subscription connects anew through BleConnectCallbackObservableOnSubscribe.
     */
    fun create(): Observable<EventArgs> =
        Observable.create(BleConnectCallbackObservableOnSubscribe(device, context, autoConnect))

    data class EventArgs(
            val mBluetoothGatt: BluetoothGatt,
            val characteristics: BluetoothGattCharacteristic?,
            val bleEvent: BleEvent) {

        /**
         * characteristics is null for connection-state and service-discovery events.
         */
        override fun toString(): String =
            "EventArgs(mBluetoothGatt=$mBluetoothGatt, characteristics=$characteristics, bleEvent=$bleEvent)"
    }
}
