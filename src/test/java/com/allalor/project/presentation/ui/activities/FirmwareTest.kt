/*
 * Checks the tablet sensor's firmware screen against a simulated sensor attached to the app's
 * BleNode. connected grants the Bluetooth permission, connects the node and attaches the sensor to
 * its GATT, and only then starts the screen. publish zips a version entry with two images and
 * stores the result as the server's firmware. download waits until the status text stops ending in
 * an ellipsis. The first test checks the sensor's status texts, downloads a newer version and
 * uploads both images. The second checks a failed download and an equal version that is not
 * offered.
 */
package com.allalor.project.presentation.ui.activities

import android.Manifest
import android.bluetooth.BluetoothManager
import android.widget.Button
import android.widget.TextView
import com.allalor.project.JobHost
import com.allalor.project.core.rx.sensor.tablet.BleNode
import java.io.ByteArrayOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import ru.nlpproject.omnio.R
import stubsensor.TabletSensor

/**
 * The tablet sensor's firmware screen, started by intent (nothing in the app starts it) with the
 * sensor stand-in of stubs/sensor connected to the app's BleNode, as the screen that pairs the
 * sensor would leave it.
 */
class FirmwareTest : JobHost() {

    /**
     * Two images with different lengths and contents, so the test can tell which one the sensor
     * got at each position.
     */
    private val lower = ByteArray(40) { it.toByte() }
    private val higher = ByteArray(23) { (100 + it).toByte() }

    @Before
    fun signedIn() = signIn()

    private fun publish(version: String) {
        val zip = ByteArrayOutputStream()
        // The archive holds the version line, then the lower image, then the higher one; until
        // publish runs the server has no firmware, which the second test relies on.
        ZipOutputStream(zip).use { out ->
            listOf("version" to "$version\n".toByteArray(), "LowerApp_OTA.bin" to lower, "HigherApp_OTA.bin" to higher).forEach { (name, bytes) ->
                out.putNextEntry(ZipEntry(name))
                out.write(bytes)
                out.closeEntry()
            }
        }
        synchronized(server.store) { server.store.firmware = zip.toByteArray() }
    }

    private fun connected(sensor: TabletSensor): FirmwareActivity {
        // The permission must be granted before connecting, and the node counts as connected only
        // once the sensor is attached to the last GATT the device opened.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT)
        val device = app.getSystemService(BluetoothManager::class.java).adapter.getRemoteDevice("00:80:E1:26:14:01")
        BleNode.getInstance().connect(app, device)
        sensor.attach(device, shadowOf(device).bluetoothGatts.last())
        settle { BleNode.getInstance().isConnected }
        // Started after the wait, so the screen opens on an already connected node.
        return start(FirmwareActivity::class.java)
    }

    private fun FirmwareActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun FirmwareActivity.download() {
        findViewById<Button>(R.id.btn_download).performClick()
        // Done when the status no longer ends in an ellipsis, whether the download succeeded or
        // failed.
        settle { !text(R.id.downloadTextView).endsWith("...") }
    }

    @Test
    fun theScreenShowsTheSensorDownloadsANewerFirmwareAndUploadsItToTheSensor() {
        val statistics = byteArrayOf(2, 3, 0x05, 0x01, 0, 0, 7, 0, 0, 0, 0, 0, 1, 0)
        val sensor = TabletSensor("1.9.3", byteArrayOf(0x14, 0x48), statistics)
        val screen = connected(sensor)
        // The statistics text fills in after the sensor answers, so the asserts below wait for it.
        settle { screen.text(R.id.errorStatisticsTextView).isNotEmpty() }
        assertEquals("Текущая версия: 1.9.3", screen.text(R.id.firmwareVersionTextView))
        assertEquals("STATUS: 20, 72  `Charge`  `Power Fail`  `Watchdog Fault`  `Battery OVP` ", screen.text(R.id.chargerStatusTextView))
        val errors = screen.text(R.id.errorStatisticsTextView)
        assertTrue(errors, errors.startsWith("Последний сброс: Radio state error\nОшибки firmware: GATT unexpected request\n"))
        // counters come low byte first
        assertTrue(errors, "Кол-во ошибок `Radio state error`: 261\n" in errors && "`Internal queue overflow error`: 7\n" in errors)

        // 1.10.0 is newer than 1.9.3 part by part, not as text
        publish("1.10.0")
        screen.download()
        assertEquals("Прошивка скачана. Версия: 1.10.0", screen.text(R.id.downloadTextView))
        assertEquals("Прошивка готова для обновления", screen.text(R.id.updateTextView))
        assertTrue(screen.findViewById<Button>(R.id.btn_update).isEnabled)

        screen.findViewById<Button>(R.id.btn_update).performClick()
        // Waits until the sensor holds both images, then checks that lower went first and higher
        // second.
        settle { sensor.images.size == 2 }
        assertArrayEquals(lower, sensor.images[0])
        assertArrayEquals(higher, sensor.images[1])
    }

    @Test
    fun aMissingFirmwareIsAnErrorAndOneNoNewerThanTheSensorsIsNotOffered() {
        // The sensor reports 2.0.1 and 2.0.1 is published later, so the downloaded version is
        // equal and is not offered.
        val screen = connected(TabletSensor("2.0.1", byteArrayOf(0x1C, 0), ByteArray(14)))
        screen.download()
        // Nothing is published yet, so the download ends in the error message.
        assertEquals("Ошибка скачивания прошивки. Попробуйте еще раз.", screen.text(R.id.downloadTextView))

        publish("2.0.1")
        screen.download()
        assertEquals("Прошивка скачана. Версия: 2.0.1", screen.text(R.id.downloadTextView))
        assertEquals("Уже установлена последняя версия", screen.text(R.id.updateTextView))
        assertFalse(screen.findViewById<Button>(R.id.btn_update).isEnabled)
    }
}
