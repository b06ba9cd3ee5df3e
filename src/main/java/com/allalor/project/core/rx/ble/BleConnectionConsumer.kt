/*
 * Turns the GATT events from connectDevice into state changes on a BleBaseController. Each value
 * is cast to EventArgs and dispatched by bleEvent: CONNECTED marks the link up, cancels the
 * timeout, stores the GATT and starts service discovery, and DISCOVERED rebuilds the
 * characteristic list and tells the controller it is ready. Read and write events go to the
 * controller's hooks, while DISCONNECTED closes everything. In function mode every value is handed
 * unchanged to the lambda.
 */
package com.allalor.project.core.rx.ble

import android.annotation.SuppressLint

import com.allalor.project.core.system.EventArgs

import io.reactivex.functions.Consumer

import timber.log.Timber

// Either handles connection events for a controller or forwards values to a plain function.
class BleConnectionConsumer private constructor(private val controller: Any) : Consumer<Any> {

    /**
     * Both public constructors store their argument as Any, and accept chooses its behaviour from
     * the runtime type.
     */
    constructor(controller: BleBaseController) : this(controller as Any)
    constructor(consumer: (Any) -> Unit) : this(consumer as Any)
    
    @SuppressLint("MissingPermission")
    override fun accept(consumer: Any) {
        when (controller) {
            is BleBaseController -> {
                // In controller mode every value must be EventArgs; any other type throws
                // ClassCastException.
                val args = consumer as BleConnectCallbackObservable.EventArgs
                when (args.bleEvent) {
                    BleEvent.CONNECTED -> {
                        controller.isConnected = true
                        // Cancelling the timeout keeps runnable from tearing down the connection
                        // that was just made.
                        controller.handler.removeCallbacks(controller.runnable)
                        controller.bluetoothStatusListener?.onBluetoothStatusChanged(EventArgs(BleEvent.CONNECTED))

                        // The GATT from the event is stored before discoverServices is called on
                        // it, and DISCOVERED later reads its services from this field.
                        controller.mBluetoothGatt = args.mBluetoothGatt
                        Timber.d(
                            "connected: discover services " +
                                "${controller.mBluetoothGatt?.device?.name} " +
                                "${controller.mBluetoothGatt?.device?.uuids} " +
                                "${controller.mBluetoothGatt?.device?.address} " +
                                "${controller.mBluetoothGatt?.device?.type}"
                        )
                        // The result arrives later as a DISCOVERED event.
                        controller.mBluetoothGatt?.discoverServices()
                    }
                    BleEvent.DISCONNECTED -> {
                        Timber.d("accept DISCONNECT")

                        controller.isConnected = false
                        controller.bluetoothStatusListener?.onBluetoothStatusChanged(EventArgs(BleEvent.DISCONNECTED))

                        // close also clears the handler and disposes the subscription that
                        // delivers these events.
                        controller.close()
                    }
                    BleEvent.DISCOVERED -> {
                        Timber.d("accept DISCOVERED")
                        controller.isConnected = true
                        val list = controller.mBluetoothGatt?.services
                        // The list is cleared before the null check, so a null service list leaves
                        // characteristics empty and skips setCharacteristicsReady.
                        controller.characteristics.clear()
                        if (list == null) return
                        list.run {
                            for (service in list) {
                                Timber.d("Service ${service?.uuid}")
                                service?.let {
                                    it.characteristics?.let { characteristics ->
                                        for (item in characteristics) {
                                            Timber.d("characteristic:\n uuid:${item.uuid}\n props: ${item.properties}\n perms: ${item.permissions}")
                                            controller.characteristics.add(item)
                                        }
                                    }
                                }
                            }
                        }

                        // An empty service list is reported as a disconnect, and
                        // setCharacteristicsReady is still called below.
                        if (list.isEmpty()) {
                            controller.eventListener?.onImageProcessingStateChanged(false, false, true)
                            controller.bluetoothStatusListener?.onBluetoothStatusChanged(EventArgs(BleEvent.DISCONNECTED))
                        }

                        controller.setCharacteristicsReady()
                    }
                    BleEvent.CHARACTERISTIC_READ -> {
                        controller.onCharacteristicRead(args)
                    }
                    BleEvent.CHARACTERISTIC_WRITE -> {
                        controller.onCharacteristicWrite(args)
                    }
                    BleEvent.DESCRIPTOR_WRITE -> {
                        controller.onDescriptorWrite(args)
                    }
                    else -> {}
                }
            }
            else -> {
                // Function mode: the cast is unchecked, and the value passes through untouched.
                @Suppress("UNCHECKED_CAST")
                (controller as (Any) -> Unit).invoke(consumer)
            }
        }
    }
}
