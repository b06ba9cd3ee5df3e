package com.allalor.project.core.rx.ble

import android.bluetooth.BluetoothDevice
import android.content.Context
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

/**
 * Connects to the device on subscription and forwards the GATT callbacks to the subscriber.
 */
class BleConnectCallbackObservableOnSubscribe(
    val device: BluetoothDevice,
    val context: Context,
    val autoConnect: Boolean
) : ObservableOnSubscribe<BleConnectCallbackObservable.EventArgs> {

    override fun subscribe(emitter: ObservableEmitter<BleConnectCallbackObservable.EventArgs>) {
        // Each subscription opens its own GATT connection. The returned BluetoothGatt is closed when
        // the subscription is disposed; subscribers reach it through each event.
        val gatt = device.connectGatt(context, autoConnect, BleConnectCallbackObservableStateCallback(emitter))
        emitter.setCancellable { gatt?.close() }
    }
}
