/*
 * Checks the measuring screen from the start button to the result dialog for each signal source:
 * the phone camera, the Berry sensor and the Actenzo band over Bluetooth, and the dialogs shown
 * when Bluetooth or location is off. The source and device address are chosen through prefs before
 * the screen starts. Each Bluetooth test waits for the screen to open a GATT connection, adds the
 * device's services and characteristics to it, reports a connection, and then pushes values
 * through the phone's own callback. Each feed loop advances the main looper and sleeps in step
 * with it, under a wall-clock limit, until the result dialog or the expected server state appears.
 * What was measured is read back from researches().
 */
package com.allalor.project.presentation.activities.pulsewave.views

import android.Manifest
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.location.LocationManager
import android.os.Build
import android.hardware.camera2.CameraCharacteristics
import android.media.ImageReader
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.content.edit
import androidx.core.text.HtmlCompat
import com.allalor.project.MeasureHost
import com.allalor.project.core.rx.actenzoble.ActenzoUuidData
import com.allalor.project.core.rx.ble.berry.UuidData
import com.allalor.project.domain.entities.ExtraKey
import com.allalor.project.domain.entities.cache.PrefKey
import com.allalor.project.presentation.activities.pulsewave.dialogs.BleAlertDialog
import com.allalor.project.presentation.ui.activities.MarkActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import ru.nlpproject.omnio.R
import kotlin.math.PI
import kotlin.math.roundToInt
import kotlin.math.sin

/** J15 capture, from the instructions' Next on. */
class PulseWaveTest : MeasureHost() {

    /** The reader the camera controller takes its frames from. */
    private fun PulseWaveActivity.frames(): ImageReader {
        // Reads the private sourceController field by reflection and then its imageReader, because
        // the screen exposes neither.
        val controller = PulseWaveActivity::class.java.getDeclaredField("sourceController").apply { isAccessible = true }.get(this)!!
        return controller.javaClass.getDeclaredField("imageReader").apply { isAccessible = true }.get(controller) as ImageReader
    }

    @Test
    fun theCameraMeasuresTheRightHandStoresItsPulseItemsAndGoesOnToTheMark() {
        // A back-facing camera with id 0 and the flash preference on, with the camera chosen as
        // source.
        camera("0", CameraCharacteristics.LENS_FACING_BACK)
        prefs.edit { putString(PrefKey.SOURCE.value, "camera"); putBoolean("flash", true) }
        val screen = start(PulseWaveActivity::class.java, Intent(app, PulseWaveActivity::class.java)
            .putExtra(ExtraKey.USE_RIGHT.name, true).putExtra(ExtraKey.IS_LOCAL_RESEARCH.name, true))
        // The start button turns into the stop label once capture is running.
        screen.findViewById<View>(R.id.btn_processing).performClick()
        settle()
        assertEquals(app.getString(R.string.pulse_wave_stop), screen.findViewById<TextView>(R.id.btn_processing).text.toString())

        // 30 frames a second until the five steps of 12 s are done
        val reader = screen.frames()
        // The loop stops as soon as the result dialog shows, or after 150 seconds of wall time.
        val end = System.currentTimeMillis() + 150_000
        while (screen.dialog?.isShowing != true && System.currentTimeMillis() < end) {
            reader.frame()
            // Each frame moves the main looper on 33 ms and also sleeps 33 ms, so that both looper
            // time and real time advance at about 30 frames a second.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(33))
            Thread.sleep(33)
        }
        assertTrue("no result after the five steps", screen.dialog?.isShowing == true)
        val bpm = screen.findViewById<TextView>(R.id.tv_bpm).text.toString().toInt()
        // The shown pulse must lie within 4 beats of the rate CameraFrame draws.
        assertTrue("$bpm", bpm in CameraFrame.BPM - 4..CameraFrame.BPM + 4)

        val research = researches().single()
        assertNull(research.pulseItemsLeft)
        // Only the right hand was measured, and more than 5 × 12 × 20 = 1200 samples were kept.
        assertTrue(research.pulseItemsRight!!.items.size > 5 * 12 * 20)

        screen.dialog!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Confirming the result finishes the screen and opens the mark screen, which still carries
        // the local flag.
        settle { screen.isFinishing }
        val mark = shadowOf(screen).nextStartedActivity
        assertEquals(MarkActivity::class.java.name, mark.component!!.className)
        assertTrue(mark.getBooleanExtra(ExtraKey.IS_LOCAL_RESEARCH.name, false))
    }

    @Test
    fun aFlatSignalFromTheBerrySensorIsRefusedWithTheDialogAndReportedToTheServer() {
        signIn()
        // The account is read under the lock, to compare it with the report's account later.
        val account = synchronized(server.store) { server.store.account("user@example.com")!! }
        val (screen, gatt, receive) = berryStarted(Intent(app, PulseWaveActivity::class.java))
        assertEquals(app.getString(R.string.pulse_wave_stop), screen.findViewById<TextView>(R.id.btn_processing).text.toString())

        // a finger that does not lie on the sensor: the same level 50 times a second
        val end = System.currentTimeMillis() + 40_000
        // The same packet is fed every 20 ms until the server holds a validation report, for at
        // most 40 seconds.
        while (synchronized(server.store) { server.store.validationReports.isEmpty() } && System.currentTimeMillis() < end) {
            receive.value = byteArrayOf(0, 60, 0, 70, 0, 0, 0, 0, 0, 0)
            // The packet goes through the GATT callback the screen registered, just as a sensor
            // notification would.
            shadowOf(gatt).gattCallback.onCharacteristicChanged(gatt, receive)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Exactly one report is sent for the signed-in account. The error dialog shows, the button
        // is back at start, and no research is stored.
        val report = synchronized(server.store) { server.store.validationReports.single() }
        assertEquals(account, report.account)
        assertEquals(app.getString(R.string.pulse_wave_validation_error),
            ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString())
        assertEquals(app.getString(R.string.pulse_wave_start), screen.findViewById<TextView>(R.id.btn_processing).text.toString())
        assertTrue("nothing is stored", researches().isEmpty())
    }

    @Test
    fun aPulseAbove127FromTheBerrySensorShowsAsItIs() {
        val (screen, gatt, receive) = berryStarted(Intent(app, PulseWaveActivity::class.java).putExtra(ExtraKey.IS_LOCAL_RESEARCH.name, true))

        // a pulse of 150, which is 0x96 in the packet's fourth byte
        receive.value = byteArrayOf(0, 60, 0, 0x96.toByte(), 0, 0, 0, 0, 0, 0)
        shadowOf(gatt).gattCallback.onCharacteristicChanged(gatt, receive)
        val bpm = screen.findViewById<TextView>(R.id.tv_bpm)
        settle { bpm.text.toString() != app.getString(R.string.pulse_wave_no_value) }
        assertEquals("150", bpm.text.toString())
    }

    /** Starts a measurement on the Berry sensor, once it has connected with its data service. */
    private fun berryStarted(intent: Intent): Triple<PulseWaveActivity, BluetoothGatt, BluetoothGattCharacteristic> {
        // The scan and connect permissions are granted and the adapter turned on before the screen
        // starts, because the screen connects on start.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        val adapter = (app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        shadowOf(adapter).setEnabled(true)
        val mac = "00:A0:50:11:22:33"
        prefs.edit { putString(PrefKey.SOURCE.value, "berry"); putString(PrefKey.BLE_MAC.value, mac) }
        val screen = start(PulseWaveActivity::class.java, intent)

        // the sensor answers the connection with its data service
        val device = adapter.getRemoteDevice(mac)
        // Waits until the screen has opened a GATT and registered its callback, which the later
        // calls need.
        settle { shadowOf(device).bluetoothGatts.firstOrNull()?.let { shadowOf(it).gattCallback } != null }
        val gatt = shadowOf(device).bluetoothGatts.single()
        // A notifying characteristic carrying the client configuration descriptor, so that the
        // screen can switch its notifications on.
        val receive = BluetoothGattCharacteristic(UuidData.UUID_CHARACTER_RECEIVE.uuid, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0)
            .apply { addDescriptor(BluetoothGattDescriptor(UuidData.UUID_CLIENT_CHARACTER_CONFIG.uuid, 0)) }
        shadowOf(gatt).addDiscoverableService(BluetoothGattService(UuidData.UUID_SERVICE_DATA.uuid, BluetoothGattService.SERVICE_TYPE_PRIMARY)
            .apply { addCharacteristic(receive) })
        // The connection is reported only after the service is in place, so that discovery finds
        // it.
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED)
        settle()
        // Measurement is started only once the connection has settled.
        screen.findViewById<View>(R.id.btn_processing).performClick()
        return Triple(screen, gatt, receive)
    }

    /** CRC-16 (polynomial 0x1021, start 0xFFFF) appended low byte first, as the Actenzo band frames carry it. */
    private fun ByteArray.withCrc(): ByteArray {
        // Each byte is XORed into the high half of the register, followed by eight steps that
        // shift left and XOR 0x1021 whenever bit 15 was set, with every step kept to 16 bits.
        val crc = fold(0xFFFF) { c, b -> (0 until 8).fold(c xor ((b.toInt() and 0xFF) shl 8)) { r, _ -> (if (r and 0x8000 != 0) r shl 1 xor 0x1021 else r shl 1) and 0xFFFF } }
        return this + crc.toByte() + (crc shr 8).toByte()
    }

    @Test
    fun theActenzoBandAnswersTheControllersFramesAndItsPulseIsStoredForTheLeftHand() {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        val adapter = (app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        shadowOf(adapter).setEnabled(true)
        val mac = "C4:7F:0E:11:22:33"
        prefs.edit { putString(PrefKey.SOURCE.value, "actenzo"); putString(PrefKey.BLE_MAC.value, mac) }
        val screen = start(PulseWaveActivity::class.java, Intent(app, PulseWaveActivity::class.java).putExtra(ExtraKey.IS_LOCAL_RESEARCH.name, true))

        // the band: control, batch and heart rate; it answers well-framed commands only
        val device = adapter.getRemoteDevice(mac)
        settle { shadowOf(device).bluetoothGatts.firstOrNull()?.let { shadowOf(it).gattCallback } != null }
        val gatt = shadowOf(device).bluetoothGatts.single()
        // Every band characteristic gets the configuration descriptor, so the screen can enable
        // its indications or notifications.
        fun characteristic(uuid: android.os.ParcelUuid, properties: Int) = BluetoothGattCharacteristic(uuid.uuid, properties, 0)
            .apply { addDescriptor(BluetoothGattDescriptor(ActenzoUuidData.UUID_CLIENT_CHARACTER_CONFIG.uuid, 0)) }
        val control = characteristic(ActenzoUuidData.UUID_BALE_CONTROL, BluetoothGattCharacteristic.PROPERTY_WRITE or BluetoothGattCharacteristic.PROPERTY_INDICATE)
        val batch = characteristic(ActenzoUuidData.UUID_BALE_BATCH, BluetoothGattCharacteristic.PROPERTY_INDICATE)
        val heartRate = characteristic(ActenzoUuidData.UUID_HEARTRATE, BluetoothGattCharacteristic.PROPERTY_NOTIFY)
        shadowOf(gatt).addDiscoverableService(BluetoothGattService(ActenzoUuidData.UUID_BALE_CONTROL.uuid, BluetoothGattService.SERVICE_TYPE_PRIMARY)
            .apply { addCharacteristic(control); addCharacteristic(batch); addCharacteristic(heartRate) })
        val rate = 50
        var streaming = false
        // Keeps the screen's callback so the wrapper below can forward to it after looking at each
        // write.
        val phone = shadowOf(gatt).gattCallback
        shadowOf(gatt).gattCallback = object : BluetoothGattCallback() {
            override fun onConnectionStateChange(g: BluetoothGatt, status: Int, state: Int) = phone.onConnectionStateChange(g, status, state)
            override fun onServicesDiscovered(g: BluetoothGatt, status: Int) = phone.onServicesDiscovered(g, status)
            override fun onDescriptorWrite(g: BluetoothGatt, d: BluetoothGattDescriptor, status: Int) = phone.onDescriptorWrite(g, d, status)
            override fun onCharacteristicWrite(g: BluetoothGatt, c: BluetoothGattCharacteristic, status: Int) {
                val frame = c.value
                // A frame is answered only when the last two bytes equal the CRC of the rest; it
                // is then dispatched on its second and third bytes.
                if (frame.copyOf(frame.size - 2).withCrc().contentEquals(frame)) when (frame[1].toInt() to frame[2].toInt()) {
                    0x0A to 7 -> { // the sampling rate, indicated back before the write completes
                        c.value = byteArrayOf(3, 0x0A, 8, 0, rate.toByte(), 0).withCrc()
                        phone.onCharacteristicChanged(g, c)
                    }
                    // Byte 4 equal to 1 turns streaming on, and any other value turns it off.
                    0x0B to 8 -> streaming = frame[4].toInt() == 1
                }
                // Every write completes, answered or not, so the controller never waits forever
                // for a write.
                phone.onCharacteristicWrite(g, c, status)
            }
        }
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED)
        settle()
        screen.findViewById<View>(R.id.btn_processing).performClick()
        // one task at a time: a rate request left unanswered is asked again for ever
        val ready = System.currentTimeMillis() + 10_000
        // Runs one looper task at a time instead of idling, because repeated rate requests would
        // otherwise keep the looper busy, for at most 10 seconds.
        while (!streaming && System.currentTimeMillis() < ready) shadowOf(Looper.getMainLooper()).runOneTask()
        assertTrue("the band refused the controller's frames", streaming)
        assertEquals(app.getString(R.string.pulse_wave_stop), screen.findViewById<TextView>(R.id.btn_processing).text.toString())

        // a pulse of 72 a minute, five samples a batch frame, ten frames a second; the heart rate beside it
        var n = 0
        val end = System.currentTimeMillis() + 90_000
        while (screen.dialog?.isShowing != true && System.currentTimeMillis() < end) {
            // A header of 6, 4, 21, 0, then five samples of three bytes each: the value's low
            // byte, its high byte and a zero, followed by the CRC.
            batch.value = (byteArrayOf(6, 4, 21, 0) + (0 until 5).flatMap {
                // At 50 samples a second, a 72 a minute pulse has a period of 50 / 1.2 ≈ 41.7
                // samples, around a level of 2000 with an amplitude of 300.
                val y = (2000 + 300 * sin(2 * PI * 72 / 60.0 * n++ / rate)).roundToInt()
                listOf(y.toByte(), (y shr 8).toByte(), 0)
            }).withCrc()
            phone.onCharacteristicChanged(gatt, batch)
            heartRate.value = byteArrayOf(4, 72)
            phone.onCharacteristicChanged(gatt, heartRate)
            // Ten frames of five samples each make 50 samples a second, the rate the band gave.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(100)
        }
        assertTrue("no result after the five steps", screen.dialog?.isShowing == true)
        // The shown pulse comes from the heart rate characteristic's 72.
        assertEquals("72", screen.findViewById<TextView>(R.id.tv_bpm).text.toString())
        val research = researches().single()
        assertNull(research.pulseItemsRight)
        // timed by the rate the band answered, not the controller's default
        val items = research.pulseItemsLeft!!.items
        // Over five steps of 12 s at 50 a second, more than 5 × 12 × 50 / 2 = 1500 samples are
        // expected.
        assertTrue(items.size > 5 * 12 * rate / 2)
        // Samples lie 1e9 / 50 = 2e7 apart on x, within 1.
        assertEquals(1e9 / rate, items[1].x - items[0].x, 1.0)
    }

    @Test
    fun withBluetoothOffOrLocationOffABleSourceShowsTheCodesDialogAndMeasuresNothing() {
        val adapter = (app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        val mac = "C4:7F:0E:11:22:33"
        prefs.edit { putString(PrefKey.SOURCE.value, "actenzo"); putString(PrefKey.BLE_MAC.value, mac) }
        // Location permission is granted as well, so only the adapter state and location setting
        // decide which dialog shows.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION)

        // Bluetooth off: the band's prompt to switch it on
        shadowOf(adapter).setEnabled(false)
        var screen = start(PulseWaveActivity::class.java)
        val prompt = screen.supportFragmentManager.findFragmentByTag("BleAlertDialog") as BleAlertDialog
        // With the adapter off, the band's prompt shows the watch message, converted from HTML to
        // plain text for the comparison.
        assertEquals(HtmlCompat.fromHtml(app.getString(R.string.bluetooth_dialog_message_3_watch), 0).toString(), prompt.binding.tvDescription.text.toString())
        screen.findViewById<View>(R.id.btn_processing).performClick()
        // A tap on start does not begin a measurement while Bluetooth is off.
        assertEquals(app.getString(R.string.pulse_wave_start), screen.findViewById<TextView>(R.id.btn_processing).text.toString())

        // location off, which scanning needs before Android 12 (this machine has only the Android 15 runtime)
        shadowOf(adapter).setEnabled(true)
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setLocationEnabled(false)
        // SDK_INT is set back to R only for this start, so that the check for location before
        // scanning runs.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.R)
        try {
            screen = start(PulseWaveActivity::class.java)
        } finally {
            // The SDK level is restored in finally, so later code and tests see the real runtime
            // even if the start fails.
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.VANILLA_ICE_CREAM)
        }
        assertEquals(app.getString(R.string.bluetooth_dialog_message_5),
            ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString())
        screen.findViewById<View>(R.id.btn_processing).performClick()
        settle()
        // No GATT was opened for the band and nothing was stored.
        assertTrue("no connection", shadowOf(adapter.getRemoteDevice(mac)).bluetoothGatts.isEmpty())
        assertTrue("nothing is stored", researches().isEmpty())
    }
}
