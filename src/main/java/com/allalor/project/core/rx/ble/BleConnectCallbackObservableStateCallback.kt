/*
 * Turns the GATT callbacks of one connection into a stream of EventArgs, each carrying the gatt,
 * an optional characteristic and a BleEvent tag. Every callback checks isDisposed first, so
 * callbacks that arrive after disposal are dropped. A disconnect emits DISCONNECTED and then
 * completes, which disposes the emitter and runs the cancellable set at subscription, closing the
 * gatt.
 */
package com.allalor.project.core.rx.ble

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothProfile
import io.reactivex.ObservableEmitter
import timber.log.Timber

class BleConnectCallbackObservableStateCallback(val emitter: ObservableEmitter<BleConnectCallbackObservable.EventArgs>) : BluetoothGattCallback(){
    override fun onCharacteristicChanged(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic?
    ) {
        // Notifications from the remote device are tagged CHARACTERISTIC_READ, the same tag as
        // successful reads, and a null characteristic emits nothing.
        if (!emitter.isDisposed) {
            characteristic?.let {
                emitter.onNext(BleConnectCallbackObservable.EventArgs(gatt, characteristic, BleEvent.CHARACTERISTIC_READ))
            }
        }
    }
    /**
     * Only successful reads are emitted, tagged CHARACTERISTIC_READ with the characteristic set.
     */
    override fun onCharacteristicRead(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic?,
        status: Int
    ) {
        if (!emitter.isDisposed) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                characteristic?.let {
                    emitter.onNext(BleConnectCallbackObservable.EventArgs(gatt, characteristic, BleEvent.CHARACTERISTIC_READ))
                }
            }
        }
    }
    override fun onCharacteristicWrite(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic?,
        status: Int
    ) {
        // Unlike reads, writes are emitted whatever the status, so subscribers also receive failed
        // writes.
        if (!emitter.isDisposed) {
            characteristic?.let {
                emitter.onNext(BleConnectCallbackObservable.EventArgs(gatt, characteristic, BleEvent.CHARACTERISTIC_WRITE))
            }
        }
    }
    override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int){
        Timber.d("状态改变 newState:$newState  status:$status  emitter.isDisposed:${emitter.isDisposed}")
        // Only CONNECTED and DISCONNECTED map to events; other states, such as connecting, are
        // ignored, and status is logged but never checked.
        if (!emitter.isDisposed) {
            when (newState) {
                BluetoothProfile.STATE_CONNECTED -> {
                    emitter.onNext(BleConnectCallbackObservable.EventArgs(gatt, null, BleEvent.CONNECTED))
                }
                BluetoothProfile.STATE_DISCONNECTED -> {
                    emitter.onNext(BleConnectCallbackObservable.EventArgs(gatt, null, BleEvent.DISCONNECTED))
                    // Completing disposes the emitter, so the isDisposed checks drop every later
                    // callback on this object.
                    emitter.onComplete()
                }
            }
        }
    }
    override fun onDescriptorWrite(
        gatt: BluetoothGatt,
        descriptor: BluetoothGattDescriptor?,
        status: Int
    ) {
        // Emitted whatever the status; the event carries the characteristic that owns the written
        // descriptor, not the descriptor itself.
        if (!emitter.isDisposed) {
            descriptor?.let {
                emitter.onNext(
                    BleConnectCallbackObservable.EventArgs(
                        gatt,
                        descriptor.characteristic,
                        BleEvent.DESCRIPTOR_WRITE
                    )
                )
            }
        }
    }
    override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
        if (!emitter.isDisposed) {
            // Failed discovery emits nothing, so a subscriber waiting for DISCOVERED gets no
            // signal that discovery failed.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                emitter.onNext(BleConnectCallbackObservable.EventArgs(gatt, null, BleEvent.DISCOVERED))
            }
        }
    }
}
