// Stand-in for the tablet sensor, a BLE device this machine lacks (test side, never shipped): the
// sensor's end of the app's GATT connection, played through Robolectric's BluetoothGatt shadow. It
// answers its firmware version, its charger's two status bytes and its error statistics, and takes
// firmware on the two OTA characteristics the app writes: an image's slot and length, then the
// image's blocks in sequence. It refuses a block out of sequence or past the announced length.
package stubsensor

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothProfile
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.UUID
import org.robolectric.Shadows.shadowOf

class TabletSensor(val version: String, val chargerStatus: ByteArray, val errorStatistics: ByteArray) {

    /** The complete images taken, by slot (0 the lower, 1 the higher). */
    val images = mutableMapOf<Int, ByteArray>()

    private var slot = -1
    private var length = 0
    private var sequence = 0
    private val image = ByteArrayOutputStream()

    /** Plays this sensor's end of the app's connection [gatt] to [device], and connects it. */
    fun attach(device: BluetoothDevice, gatt: BluetoothGatt) {
        val shadow = shadowOf(gatt)
        shadow.addDiscoverableService(service(DEVICE_INFORMATION, readable(FIRMWARE_REVISION, version.toByteArray())))
        shadow.addDiscoverableService(service(SENSOR, readable(CHARGER_STATUS, chargerStatus), readable(ERROR_STATISTICS, errorStatistics)))
        shadow.addDiscoverableService(service(OTA, writable(NEW_IMAGE), writable(IMAGE_CONTENT)))
        val app = shadow.gattCallback
        shadow.gattCallback = object : BluetoothGattCallback() {
            override fun onConnectionStateChange(g: BluetoothGatt, status: Int, state: Int) = app.onConnectionStateChange(g, status, state)
            override fun onServicesDiscovered(g: BluetoothGatt, status: Int) = app.onServicesDiscovered(g, status)
            override fun onCharacteristicRead(g: BluetoothGatt, c: BluetoothGattCharacteristic, value: ByteArray, status: Int) =
                app.onCharacteristicRead(g, c, value, status)
            override fun onCharacteristicWrite(g: BluetoothGatt, c: BluetoothGattCharacteristic, status: Int) =
                app.onCharacteristicWrite(g, c, if (take(c.uuid, c.value)) BluetoothGatt.GATT_SUCCESS else BluetoothGatt.GATT_FAILURE)
        }
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED)
    }

    private fun take(characteristic: UUID, value: ByteArray): Boolean {
        val bytes = ByteBuffer.wrap(value).order(ByteOrder.LITTLE_ENDIAN)
        if (characteristic == NEW_IMAGE) {
            if (value.size != 5) return false
            slot = bytes.get().toInt()
            length = bytes.getInt()
            sequence = 0
            image.reset()
            return true
        }
        if (slot < 0 || value.size < 2 || bytes.getShort().toInt() != sequence) return false
        if (image.size() + value.size - 2 > length) return false
        image.write(value, 2, value.size - 2)
        sequence++
        if (image.size() == length) {
            images[slot] = image.toByteArray()
            slot = -1
        }
        return true
    }

    private fun service(uuid: UUID, vararg characteristics: BluetoothGattCharacteristic) =
        BluetoothGattService(uuid, BluetoothGattService.SERVICE_TYPE_PRIMARY).apply { characteristics.forEach { addCharacteristic(it) } }

    @Suppress("DEPRECATION")
    private fun readable(uuid: UUID, value: ByteArray) =
        BluetoothGattCharacteristic(uuid, BluetoothGattCharacteristic.PROPERTY_READ, BluetoothGattCharacteristic.PERMISSION_READ).apply { setValue(value) }

    private fun writable(uuid: UUID) =
        BluetoothGattCharacteristic(uuid, BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE)

    private companion object {
        val DEVICE_INFORMATION: UUID = UUID.fromString("0000180a-0000-1000-8000-00805f9b34fb")
        val FIRMWARE_REVISION: UUID = UUID.fromString("00002a26-0000-1000-8000-00805f9b34fb")
        val SENSOR: UUID = UUID.fromString("5c3a1e10-3b7d-4c59-9d0e-2f6b8a41c000")
        val CHARGER_STATUS: UUID = UUID.fromString("5c3a1e10-3b7d-4c59-9d0e-2f6b8a41c001")
        val ERROR_STATISTICS: UUID = UUID.fromString("5c3a1e10-3b7d-4c59-9d0e-2f6b8a41c002")
        val OTA: UUID = UUID.fromString("5c3a1e10-3b7d-4c59-9d0e-2f6b8a41c003")
        val NEW_IMAGE: UUID = UUID.fromString("210f99f0-8508-11e3-baa7-0800200c9a66")
        val IMAGE_CONTENT: UUID = UUID.fromString("2691aa80-8508-11e3-baa7-0800200c9a66")
    }
}
