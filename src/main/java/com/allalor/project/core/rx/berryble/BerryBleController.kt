/*
 * Reads notification packets from a BLE sensor. Each accepted packet becomes a raw signal sample,
 * plus a pulse reading when its flag allows, and both go to the event listener.
 * setCharacteristicsReady must run first: it picks the receive characteristic, turns on its
 * notifications and reports whether the device fits. startProcessing opens a timed window; once
 * the window has run past timeInterval, processSignalStep handles the collected samples and a new
 * window starts. stopProcessing clears processingEnabled, so any packets that arrive afterwards
 * are ignored.
 */
package com.allalor.project.core.rx.berryble

import android.annotation.SuppressLint
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothManager
import android.content.Context

import com.allalor.project.core.rx.ble.BleBaseController
import com.allalor.project.core.rx.ble.BleConnectCallbackObservable
import com.allalor.project.core.rx.ble.BleEvent
import com.allalor.project.core.rx.ble.berry.UuidData
import com.allalor.project.core.system.EventArgs
import com.allalor.project.domain.entities.PulseInfo
import com.allalor.project.domain.entities.SignalSample

import timber.log.Timber

@SuppressLint("MissingPermission")
class BerryBleController(
    bluetoothManager: BluetoothManager,
    context: Context,
    timeLength: Long = 12000L,
    arraySignalToProcess: Int = 5
) : BleBaseController(bluetoothManager, context, timeLength, arraySignalToProcess) {

    /**
     * Wall-clock start of the current window, in milliseconds; startProcessing and each finished
     * window set it.
     */
    private var startMeasurementTime: Long = 0
    /**
     * Milliseconds elapsed in the current window, as measured at the last accepted packet.
     */
    private var timeOfMeasurement: Long = 0
    /**
     * Only packets from this characteristic are handled; it stays null until
     * setCharacteristicsReady finds the receive UUID.
     */
    var characteristicData: BluetoothGattCharacteristic? = null
    /**
     * Counts skipped short packets and runs from 0 to 4.
     */
    private var counterForCharacteristicRead = 0

    /**
     * Drops packets from any other characteristic, packets with a null value, and all packets
     * while processing is off.
     */
    override fun onCharacteristicRead(args: BleConnectCallbackObservable.EventArgs) {
        args.characteristics?.let { characteristic ->

            if (characteristic == characteristicData && characteristic.value != null && processingEnabled) {

                val storageOfData = characteristic.value

                // Короткие пакеты пропускаем, обрабатываем только каждый пятый
                if (storageOfData.size < 10) {
                    // Trace: counter values 0 to 3 return and increment, so the fifth short packet
                    // finds 4, resets the counter to 0 and is processed. Packets of 10 bytes or
                    // more always pass and leave the counter unchanged.
                    if (counterForCharacteristicRead++ < 4)
                        return
                    else
                        counterForCharacteristicRead = 0
                }

                // Byte 1 becomes the sample and byte 3 the pulse, so every processed packet must
                // hold at least four bytes.
                val secondBit = storageOfData[1]
                val fourthBit = storageOfData[3]

                // Расчет времени измерения
                startMeasurementTime?.let {
                    timeOfMeasurement = System.currentTimeMillis() - it
                    // Example: with a timeInterval of 12000 and 3500 ms elapsed, this reports
                    // (12000 − 3500) / 100 = 85.
                    eventListener?.onTimeIntervalProcessed(((timeInterval - timeOfMeasurement) / 100).toInt())
                }

                // Сохраняем полученный сигнал и передаем его слушателю
                val incomingSignal = SignalSample(System.nanoTime(), secondBit.toInt() and 0xFF)
                // The sample is stored in the batch before the listener sees it, so
                // processSignalStep includes it. Masking with 0xFF turns a byte of −56 into 200.
                arraySignalSample.add(incomingSignal)
                eventListener?.onImageProcessed(incomingSignal)

                // Если младшие 4 бита первого байта не равны 0xF, 4-й байт содержит пульс
                if (storageOfData[0].toInt() and 0xFF and 0xF != 0xF) {
                    // The flag is the low nibble of byte 0. For example, 0x81 has nibble 1, so
                    // byte 3 is read as the pulse; 0xFF has nibble F, so the packet is only logged
                    // and currentPulseRate keeps its old value.
                    val rate = fourthBit.toInt() and 0xFF
                    currentPulseRate = rate
                    eventListener?.onPulseInfoUpdate(PulseInfo(rate))

                } else {
                    Timber.d(" Device return strange data ${storageOfData[0]} ${storageOfData[1]} ${storageOfData[2]} ${storageOfData[3]}")

                }

                // Uses the elapsed time worked out earlier for this packet, so the window closes
                // on the first packet that arrives after timeInterval has passed.
                if (timeOfMeasurement > timeInterval) {
                    Timber.d("Processing measured signals")
                    processSignalStep()
                    // Restarts the window so the next countdown starts again from the full
                    // interval.
                    startMeasurementTime = System.currentTimeMillis()
                    timeOfMeasurement = 0
                }
            }
        }
    }

    /**
     * Calls the listener with DEVICE_READY only when the receive characteristic exists; otherwise
     * it sends DEVICE_NOT_CORRECT and leaves characteristicData null.
     */
    override fun setCharacteristicsReady() {
        this.characteristicData = characteristics.firstOrNull {
            it.uuid == UuidData.UUID_CHARACTER_RECEIVE.uuid
        }?.also {
            Timber.d("Set notifiers for Characteristics Data")
            // The local notification flag and the 0x2902 descriptor write are both needed before
            // the peripheral sends notifications and onCharacteristicRead receives packets.
            mBluetoothGatt?.setCharacteristicNotification(it, true)
            // The descriptor is written with ENABLE_NOTIFICATION_VALUE, which asks for
            // notifications rather than indications.
            it.getDescriptor(UuidData.UUID_CLIENT_CHARACTER_CONFIG.uuid).also { descriptor ->
                descriptor.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                mBluetoothGatt?.writeDescriptor(descriptor)
            }
        }

        Timber.d("Characteristics are Ready: ${characteristics.size}")

        if (characteristicData == null) {
            bluetoothStatusListener?.onBluetoothStatusChanged(EventArgs(BleEvent.DEVICE_NOT_CORRECT))
            // Пришло уведомление что устройство подключено, но его не удалось характеризовать
        } else {
            bluetoothStatusListener?.onBluetoothStatusChanged(EventArgs(BleEvent.DEVICE_READY))
            // Пришло уведомление что устройство подключено и готово к работе
        }
    }

    /**
     * The window clock restarts only after the base class has started processing, so a fresh
     * measurement never inherits elapsed time from an earlier run.
     */
    override fun startProcessing() {
        super.startProcessing()
        startMeasurementTime = System.currentTimeMillis()
        timeOfMeasurement = 0
    }

    override fun stopProcessing() {
        super.stopProcessing()
        Timber.d("Forced stop measurements")
        // Once this flag is false, onCharacteristicRead drops every later packet.
        processingEnabled = false
        // The third argument, true, marks this as a forced stop rather than a normal end.
        eventListener?.onImageProcessingStateChanged(false, false, true)
    }
}
