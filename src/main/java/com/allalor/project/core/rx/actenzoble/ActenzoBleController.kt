/*
 * Drives a BLE pulse sensor over the base controller's connection. Once characteristics are found,
 * it turns on indications or notifications for three characteristics by writing their config
 * descriptors one at a time. It then sends queued command frames on the control characteristic,
 * and each write-complete callback sends the next frame. Incoming batch packets become timestamped
 * signal samples, kept both in the base class's sample array and in a local queue that a timer
 * plays out to the listener at the sampling rate. A 100 ms timer reports remaining time and hands
 * each finished step to processSignalStep, while release waits for the stop frames before the base
 * release runs.
 */
package com.allalor.project.core.rx.actenzoble

import android.annotation.SuppressLint
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothManager
import android.content.Context
import com.allalor.project.core.rx.ble.BleBaseController
import com.allalor.project.core.rx.ble.BleConnectCallbackObservable
import com.allalor.project.core.rx.ble.BleEvent
import com.allalor.project.core.system.EventArgs
import com.allalor.project.domain.entities.PulseInfo
import com.allalor.project.domain.entities.SignalSample
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.LinkedList
import java.util.Queue
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import timber.log.Timber

/**
 * Контроллер для работы с BLE устройством
 */
@SuppressLint("MissingPermission")
class ActenzoBleController(
    mBluetoothManager: BluetoothManager,
    applicationContext: Context,
    connectionTimeout: Long = 12000,
    reconnectCount: Int = 5
) : BleBaseController(mBluetoothManager, applicationContext, connectionTimeout, reconnectCount) {
    /**
     * Характеристика управления
     */
    private var characteristicControl: BluetoothGattCharacteristic? = null

    /**
     * Характеристика измерения частоты сердечных сокращений
     */
    private var characteristicHeartRate: BluetoothGattCharacteristic? = null

    /**
     * Характеристика измерения кривой импульса
     */
    private var characteristicBatch: BluetoothGattCharacteristic? = null

    /**
     * Периодический таймер обработки
     */
    private var disposableProcessTimer: Disposable? = null

    /**
     * Таймер для анимации
     */
    private var disposableAnimationTimer: Disposable? = null

    /**
     * Wall-clock milliseconds at which the current step began; the 100 ms timer measures elapsed
     * time against it.
     */
    private var startMeasurementTime: Long = 0

    /**
     * Nanosecond base for sample timestamps; it is set from System.nanoTime only when a batch
     * packet arrives while arraySignalSample is empty.
     */
    private var startTimeNano: Long = 0

    /**
     * Set by release so the command chain calls the base release once its last frame is sent;
     * setCharacteristicsReady clears it again.
     */
    private var isReleasing = false

    /**
     * Dispatches on which stored characteristic the value came from; each branch checks the value
     * for null before using it.
     */
    override fun onCharacteristicRead(args: BleConnectCallbackObservable.EventArgs) {
        when (args.characteristics) {
            characteristicControl -> {
                if (args.characteristics?.value != null) {
                    // Values from the control characteristic are only logged.
                    Timber.d(args.characteristics?.value?.copyOf()?.asUByteArray().toString())
                }
            }

            characteristicBatch -> {
                if (args.characteristics?.value != null) {
                    val data = args.characteristics?.value?.copyOf()
                    Timber.d(data?.contentToString())
                    data?.let { bs ->
                        val ints = mutableListOf<Int>()
                        // A batch packet is accepted only if byte 0 is 6, byte 1 is 4 and byte 2,
                        // read unsigned, equals the packet length; anything else is dropped
                        // without notice.
                        if (bs[0].toInt() == 6 && bs[1].toInt() == 4 && (bs[2].toInt() and 0xFF) == bs.size) {
                            // The number of samples already stored sets each new sample's position
                            // on the time axis, so timestamps continue across packets.
                            val existingDataSize = arraySignalSample.size
                            if (existingDataSize == 0) {
                                startTimeNano = System.nanoTime()
                            }
                            // Samples sit in 3-byte groups from index 4, with the last two bytes
                            // excluded, and only the first two bytes of each group are read,
                            // little-endian. For a 16-byte packet, i takes 4, 7, 10 and 13, giving
                            // four samples, and the bytes 0x10, 0x02 give 16 + 2*256 = 528.
                            for (i in 4 until bs.size - 2 step 3) {
                                val value = bs[i].toUByte() + bs[i + 1].toUByte() * 256u
                                ints.add(value.toInt())
                            }
                            // Samples are spaced 1e9/bitRate ns apart: at 32 Hz that is 31,250,000
                            // ns, so with 64 samples already stored the next one lands
                            // 2,000,000,000 ns after startTimeNano.
                            ints.forEachIndexed { index, item ->
                                val time =
                                    startTimeNano + ((existingDataSize + index) * 1_000_000_000L / bitRate)
                                val sample = SignalSample(time, item)
                                // Each sample goes both to the base array used for step processing
                                // and to the playback queue drained by the animation timer.
                                arraySignalSample.add(sample)
                                sampleBuffer.add(sample)
                            }
                            // Any accepted packet restores correctDataCounter to 2, the same value
                            // set at start.
                            correctDataCounter = 2
                        }
                    }
                }
            }

            characteristicHeartRate -> {
                // Heart-rate packets are ignored unless processing is enabled.
                if (args.characteristics?.value != null && processingEnabled) {
                    val data = args.characteristics?.value?.copyOf()
                    Timber.d(data?.asUByteArray().toString())
                    data?.let { bs ->
                        if (bs.size == 2 && bs[0].toInt() == 4) {
                            // Only a 2-byte packet starting with 4 is used; its second byte, read
                            // unsigned, is the pulse, so 0xFF gives 255.
                            currentPulseRate = (bs[1].toInt() and 0xFF)
                            eventListener?.onPulseInfoUpdate(
                                PulseInfo(
                                    currentPulseRate,
                                )
                            )
                            // A zero pulse still reaches the listener, but only a nonzero one
                            // restores the counter and reports CONNECTED.
                            if (bs[1].toUByte() != 0.toUByte()) {
                                correctDataCounter = 2
                                bluetoothStatusListener?.onBluetoothStatusChanged(EventArgs(BleEvent.CONNECTED))
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Each completed write ends by sending the next queued command, so frames go out one write at
     * a time; before that, the bytes are checked for the sampling rate.
     */
    override fun onCharacteristicWrite(args: BleConnectCallbackObservable.EventArgs) {
        val data = args.characteristics?.value?.copyOf()
        Timber.d("Characteristics Write Complete: ${data?.asUByteArray().toString()}")
        data?.let { bs ->
            if (bs[0].toInt() == 3 && bs[1].toInt() == 10) {
                if (bs[2].toInt() == 8) {
                    // A frame beginning 3, 10, 8 carries the rate little-endian in bytes 4 and 5,
                    // so bytes 0x20, 0x00 give 32.
                    bitRate = (bs[4].toInt() and 0xFF) + (bs[5].toInt() and 0xFF) * 256
                    Timber.d("Частота дискретизации: $bitRate")

                    // Samples queued at the old rate are dropped before playback restarts.
                    sampleBuffer.clear()
                    Timber.d("Buffer size: ${sampleBuffer.size}, value: ${sampleBuffer.peek()}")

                    // One sample is posted on the main thread per tick, every 1,000,000/bitRate
                    // microseconds, so 32 Hz gives a 31,250 µs period and playback keeps pace with
                    // sampling.
                    disposableAnimationTimer =
                        Observable.interval(1_000_000L / bitRate, TimeUnit.MICROSECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe { tick ->
                                sampleBuffer.poll()?.let {
                                    eventListener?.onImageProcessed(it)
                                }
                            }
                }
                // When the third byte is 7, the sampling-rate command is added again at the tail
                // of the queue.
                if (bs[2].toInt() == 7) {
                    cmdBuffer.add(addCrc(ppg_sampling_rate))
                }
            }
        }
        // Runs even when no value was reported, so the chain keeps moving.
        sendNextCmd()
    }

    /**
     * Continues the descriptor chain: after a 200 ms pause that blocks the callback thread, the
     * next queued descriptor is written, and once none is left DEVICE_READY is reported.
     */
    override fun onDescriptorWrite(args: BleConnectCallbackObservable.EventArgs) {
        Timber.d("Description Write Complete")
        runBlocking {
            delay(200)
            val nextDescriptor = descriptorBuffer.poll()
            if (nextDescriptor != null) {
                mBluetoothGatt?.writeDescriptor(nextDescriptor)
                Timber.d("Write Descriptor for: ${nextDescriptor.characteristic.uuid}")
            } else {
                bluetoothStatusListener?.onBluetoothStatusChanged(EventArgs(BleEvent.DEVICE_READY))
            }
        }
    }

    /**
     * Установка характеристик для отправки данных
     */
    override fun setCharacteristicsReady() {
        // Each of the three characteristics is looked up by UUID among the discovered ones. If
        // present, it has notifications enabled locally and its config descriptor queued, with
        // indication for batch and control and notification for heart rate.
        characteristicBatch = characteristics.firstOrNull {
            it.uuid == ActenzoUuidData.UUID_BALE_BATCH.uuid
        }
        characteristicBatch?.let {
            Timber.d("update charact ${it.uuid} ${it.properties}")
            mBluetoothGatt!!.setCharacteristicNotification(it, true)
            val indConfig = it.getDescriptor(ActenzoUuidData.UUID_CLIENT_CHARACTER_CONFIG.uuid).apply {
                value = BluetoothGattDescriptor.ENABLE_INDICATION_VALUE
            }
            descriptorBuffer.add(indConfig)
        }
        characteristicControl = characteristics.firstOrNull {
            it.uuid == ActenzoUuidData.UUID_BALE_CONTROL.uuid
        }
        characteristicControl?.let {
            Timber.d("update charact ${it.uuid} ${it.properties}")
            mBluetoothGatt!!.setCharacteristicNotification(it, true)
            val indConfig = it.getDescriptor(ActenzoUuidData.UUID_CLIENT_CHARACTER_CONFIG.uuid).apply {
                value = BluetoothGattDescriptor.ENABLE_INDICATION_VALUE
            }
            descriptorBuffer.add(indConfig)
        }
        characteristicHeartRate = characteristics.firstOrNull {
            it.uuid == ActenzoUuidData.UUID_HEARTRATE.uuid
        }
        characteristicHeartRate?.let {
            Timber.d("update charact ${it.uuid} ${it.properties}")
            mBluetoothGatt!!.setCharacteristicNotification(it, true)
            val indConfig = it.getDescriptor(ActenzoUuidData.UUID_CLIENT_CHARACTER_CONFIG.uuid).apply {
                value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
            }
            descriptorBuffer.add(indConfig)
        }
        // A fresh setup cancels any pending release request.
        isReleasing = false
        Timber.d("discovered characteristics count: ${characteristics.size}")
        // Without the control characteristic no commands can be sent, so the device is reported as
        // not correct and no descriptor is written.
        if (characteristicControl == null) {
            bluetoothStatusListener?.onBluetoothStatusChanged(EventArgs(BleEvent.DEVICE_NOT_CORRECT))
        } else {
            // Writes the first queued descriptor, and onDescriptorWrite carries the chain on from
            // there.
            runBlocking {
                delay(200)
                val nextDescriptor = descriptorBuffer.poll()
                if (nextDescriptor != null) {
                    mBluetoothGatt?.writeDescriptor(nextDescriptor)
                    Timber.d("Write Descriptor for: ${nextDescriptor.characteristic.uuid}")
                } else {
                    bluetoothStatusListener?.onBluetoothStatusChanged(EventArgs(BleEvent.DEVICE_READY))
                }
            }
        }
    }

    override fun startProcessing() {
        super.startProcessing()
        // Commands are queued in order and only the first is sent here; each write completion
        // sends the next.
        if (characteristicControl != null) {
            cmdBuffer.clear()
            cmdBuffer.add(addCrc(deviceInfo))
            // Bytes 4 and 5 of the shared hr_test_on frame are overwritten on every start, and
            // addCrc then builds a new array from it.
            hr_test_on[4] = 1u
            hr_test_on[5] = 60u
            cmdBuffer.add(addCrc(hr_test_on))
            cmdBuffer.add(addCrc(ppg_sampling_rate))
            cmdBuffer.add(addCrc(ppg_control_on))
            sendNextCmd()
        }
        Timber.d("Start Timer: " + System.currentTimeMillis())
        disposableProcessTimer =
            Observable.interval(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { tick ->
                    // Every 100 ms: the time left in the step goes to the listener, and a full
                    // step of samples is validated, as the Berry controller does per packet.
                    val timeOfMeasurement = System.currentTimeMillis() - startMeasurementTime
                    // Remaining time in 100 ms units: with timeInterval 30000 and 12,345 ms
                    // elapsed, (30000 − 12345)/100 gives 176.
                    eventListener?.onTimeIntervalProcessed(((timeInterval - timeOfMeasurement) / 100).toInt())
                    // Once a step's time has passed while processing is enabled, the stored
                    // samples are processed and the step clock restarts.
                    if (processingEnabled && timeOfMeasurement > timeInterval) {
                        processSignalStep()
                        resetTime()
                    }
                }
        // The step clock starts here, and the first tick comes 100 ms after subscribing, so it
        // already sees this value.
        resetTime()
        correctDataCounter = 2
    }

    /**
     * Zeroing startTimeNano only matters for timestamps if arraySignalSample is empty at the next
     * batch packet, since that is the only place it is set again.
     */
    private fun resetTime() {
        startMeasurementTime = System.currentTimeMillis()
        startTimeNano = 0
        Timber.d("Reset time: $startMeasurementTime")
    }

    /**
     * Stop frames are queued before the timers are disposed and both sample stores cleared.
     */
    override fun stopProcessing() {
        Timber.d("Stop processing")
        super.stopProcessing()
        stopPulseWaveMeasure()
        stopProcessTimer()
    }

    /**
     * Disposes both timers and empties both sample stores, dropping samples not yet processed or
     * played.
     */
    private fun stopProcessTimer() {
        Timber.d("Stop Timer: " + System.currentTimeMillis())
        disposableProcessTimer?.dispose()
        disposableAnimationTimer?.dispose()
        sampleBuffer.clear()
        arraySignalSample.clear()
    }

    /**
     * Sends at most one queued frame, after a 500 ms pause that blocks the calling thread; with no
     * control characteristic the frame is dropped but still logged.
     */
    fun sendNextCmd() {
        runBlocking {
            delay(500)
            val nextCmd = cmdBuffer.poll()?.asByteArray()
            if (nextCmd != null) {
                val charB = characteristicControl
                if (charB != null) {
                    charB.value = nextCmd.copyOf()
                    mBluetoothGatt?.writeCharacteristic(charB)
                }
                Timber.d("Send cmd ${nextCmd.asUByteArray().toString()}")
            }
            // An empty queue ends the chain: the listener is told if processing is off, and a
            // pending release now runs in the base class.
            if (nextCmd == null) {
                Timber.d("Out of commands: " + processingEnabled)
                if (!processingEnabled) {
                    eventListener?.onImageProcessingStateChanged(false, false, true)
                }
                if (isReleasing) {
                    super.release()
                }
            }
        }
    }

    fun stopPulseWaveMeasure() {
        Timber.d("Stop PulseWave measure")
        // Disabling processing first makes heart-rate packets ignored and lets the end of the
        // command chain report the stopped state.
        processingEnabled = false
        if (characteristicControl != null) {
            cmdBuffer.clear()
            cmdBuffer.add(addCrc(ppg_control_off))
            cmdBuffer.add(addCrc(hr_test_off))
            sendNextCmd()
        } else {
            // There is nothing to send, so a requested base release happens at once.
            if (isReleasing) {
                super.release()
            }
        }
    }

    override fun release() {
        Timber.d("Releasing connection")
        // The base release is deferred, because isReleasing makes the command chain call it after
        // the stop frames are sent.
        isReleasing = true
        stopPulseWaveMeasure()
        stopProcessTimer()
    }

    override fun onCompleteMeasurement() {
        Timber.d("Measurement complete")
        // Timers stop before the stop frames are queued, the reverse of the order in
        // stopProcessing.
        stopProcessTimer()
        stopPulseWaveMeasure()
    }

    /**
     * Добавляет к команде CRC-16 (полином 0x1021, начальное значение 0xFFFF),
     * младший байт первым
     */
    private fun addCrc(array: UByteArray): UByteArray {
        // Each byte is xored into the high half, then eight bit steps shift left and xor the
        // polynomial whenever the top bit was set.
        var crc: UShort = 0xFFFFu
        for (byte in array) {
            crc = crc xor (byte.toUInt() shl 8).toUShort()
            for (bit in 0 until 8) {
                crc = if ((crc and 0x8000u) > 0u) {
                    ((crc.toUInt() shl 1) xor 0x1021u).toUShort()
                } else {
                    (crc.toUInt() shl 1).toUShort()
                }
            }
        }
        // The CRC is appended low byte first, so 0x1234 adds 0x34 then 0x12 to a new array and
        // leaves the input unchanged.
        val high = (crc / 256u).toUByte()
        return array + (crc and 0xFFu).toUByte() + high
    }

    /**
     * Each Int is cut down to its low 8 bits.
     */
    fun uByteArrayOfInts(vararg ints: Int): UByteArray = UByteArray(ints.size) { pos -> ints[pos].toUByte() }

    /**
     * Frames are stored without CRC, and addCrc appends it when they are queued; startProcessing
     * changes hr_test_on in place.
     */
    private val hr_test_on = uByteArrayOfInts(
        0x03, 0x0F, 0x08, 0x00, 0x00, 0x00
    )
    private val hr_test_off = uByteArrayOfInts(
        0x03, 0x0F, 0x08, 0x00, 0x00, 0x00
    )
    private val ppg_sampling_rate = uByteArrayOfInts(
        0x03, 0x0A, 0x07, 0x00, 0x00
    )
    private val ppg_control_on = uByteArrayOfInts(
        0x03, 0x0B, 0x08, 0x00, 0x01, 0x00
    )
    private val ppg_control_off = uByteArrayOfInts(
        0x03, 0x0B, 0x08, 0x00, 0x00, 0x00
    )
    private val deviceInfo = uByteArrayOfInts(
        0x02, 0x00, 0x08, 0x00, 0x47, 0x43
    )

    /**
     * Command frames with CRC, waiting to be written one at a time on the control characteristic.
     */
    private val cmdBuffer: Queue<UByteArray> = LinkedList()

    /**
     * Config descriptors waiting to be written, filled in setCharacteristicsReady and drained by
     * onDescriptorWrite.
     */
    private val descriptorBuffer: Queue<BluetoothGattDescriptor> = LinkedList()

    /**
     * Частота дискретизации
     */
    private var bitRate: Int = 32

    /**
     * Set to 2 at start and on each accepted batch packet or nonzero heart-rate packet.
     */
    private var correctDataCounter: Int = 2

    /**
     * Очередь данных значений сигнала
     */
    private val sampleBuffer: Queue<SignalSample> = LinkedList()

    init {
        Timber.d("StartBleService")
    }

}
