package com.allalor.project.presentation.activities.pulsewave.views

import android.Manifest
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.hardware.camera2.CameraCharacteristics
import android.media.ImageReader
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.content.edit
import com.allalor.project.MeasureHost
import com.allalor.project.core.rx.ble.berry.UuidData
import com.allalor.project.domain.entities.ExtraKey
import com.allalor.project.domain.entities.cache.PrefKey
import com.allalor.project.presentation.ui.activities.MarkActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.nlpproject.omnio.R

/** J15 capture, from the instructions' Next on. */
class PulseWaveTest : MeasureHost() {

    /** The reader the camera controller takes its frames from. */
    private fun PulseWaveActivity.frames(): ImageReader {
        val controller = PulseWaveActivity::class.java.getDeclaredField("sourceController").apply { isAccessible = true }.get(this)!!
        return controller.javaClass.getDeclaredField("imageReader").apply { isAccessible = true }.get(controller) as ImageReader
    }

    @Test
    fun theCameraMeasuresTheRightHandStoresItsPulseItemsAndGoesOnToTheMark() {
        camera("0", CameraCharacteristics.LENS_FACING_BACK)
        prefs.edit { putString(PrefKey.SOURCE.value, "camera"); putBoolean("flash", true) }
        val screen = start(PulseWaveActivity::class.java, Intent(app, PulseWaveActivity::class.java)
            .putExtra(ExtraKey.USE_RIGHT.name, true).putExtra(ExtraKey.IS_LOCAL_RESEARCH.name, true))
        screen.findViewById<View>(R.id.btn_processing).performClick()
        settle()
        assertEquals(app.getString(R.string.pulse_wave_stop), screen.findViewById<TextView>(R.id.btn_processing).text.toString())

        // 30 frames a second until the five steps of 12 s are done
        val reader = screen.frames()
        val end = System.currentTimeMillis() + 150_000
        while (screen.dialog?.isShowing != true && System.currentTimeMillis() < end) {
            reader.frame()
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(33)
        }
        assertTrue("no result after the five steps", screen.dialog?.isShowing == true)
        val bpm = screen.findViewById<TextView>(R.id.tv_bpm).text.toString().toInt()
        assertTrue("$bpm", bpm in CameraFrame.BPM - 4..CameraFrame.BPM + 4)

        val research = researches().single()
        assertNull(research.pulseItemsLeft)
        assertTrue(research.pulseItemsRight!!.items.size > 5 * 12 * 20)

        screen.dialog!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle { screen.isFinishing }
        val mark = shadowOf(screen).nextStartedActivity
        assertEquals(MarkActivity::class.java.name, mark.component!!.className)
        assertTrue(mark.getBooleanExtra(ExtraKey.IS_LOCAL_RESEARCH.name, false))
    }

    @Test
    fun aFlatSignalFromTheBerrySensorIsRefusedWithTheDialogAndReportedToTheServer() {
        signIn()
        val account = synchronized(server.store) { server.store.account("user@example.com")!! }
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        val adapter = (app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        shadowOf(adapter).setEnabled(true)
        val mac = "00:A0:50:11:22:33"
        prefs.edit { putString(PrefKey.SOURCE.value, "berry"); putString(PrefKey.BLE_MAC.value, mac) }
        val screen = start(PulseWaveActivity::class.java)

        // the sensor answers the connection with its data service
        val device = adapter.getRemoteDevice(mac)
        settle { shadowOf(device).bluetoothGatts.isNotEmpty() }
        val gatt = shadowOf(device).bluetoothGatts.single()
        val receive = BluetoothGattCharacteristic(UuidData.UUID_CHARACTER_RECEIVE.uuid, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0)
            .apply { addDescriptor(BluetoothGattDescriptor(UuidData.UUID_CLIENT_CHARACTER_CONFIG.uuid, 0)) }
        shadowOf(gatt).addDiscoverableService(BluetoothGattService(UuidData.UUID_SERVICE_DATA.uuid, BluetoothGattService.SERVICE_TYPE_PRIMARY)
            .apply { addCharacteristic(receive) })
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED)
        settle()
        screen.findViewById<View>(R.id.btn_processing).performClick()
        assertEquals(app.getString(R.string.pulse_wave_stop), screen.findViewById<TextView>(R.id.btn_processing).text.toString())

        // a finger that does not lie on the sensor: the same level 50 times a second
        val end = System.currentTimeMillis() + 40_000
        while (synchronized(server.store) { server.store.validationReports.isEmpty() } && System.currentTimeMillis() < end) {
            receive.value = byteArrayOf(0, 60, 0, 70, 0, 0, 0, 0, 0, 0)
            shadowOf(gatt).gattCallback.onCharacteristicChanged(gatt, receive)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val report = synchronized(server.store) { server.store.validationReports.single() }
        assertEquals(account, report.account)
        assertEquals(app.getString(R.string.pulse_wave_validation_error),
            ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString())
        assertEquals(app.getString(R.string.pulse_wave_start), screen.findViewById<TextView>(R.id.btn_processing).text.toString())
        assertTrue("nothing is stored", researches().isEmpty())
    }
}
