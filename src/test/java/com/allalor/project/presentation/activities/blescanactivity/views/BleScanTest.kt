/*
 * Drives BleScanActivity with Robolectric's Bluetooth shadows. Permissions are granted, the
 * adapter is enabled and the source preference is written before the screen starts. Scan results
 * are then pushed into the scanner callback the screen registered. The list is expected to hold
 * one row per MAC address, and tapping a row stores its MAC and name in preferences and finishes
 * the screen.
 */
package com.allalor.project.presentation.activities.blescanactivity.views

import android.Manifest
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanSettings
import android.bluetooth.le.ScanResult
import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.edit
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.allalor.project.JobHost
import com.allalor.project.domain.entities.cache.PrefKey
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import ru.nlpproject.omnio.R

/** J16 choosing the Bluetooth LE sensor, with Robolectric's Bluetooth standing in for the radio. */
class BleScanTest : JobHost() {

    @Test
    fun aScanListsTheAdvertisingDevicesAndTheTappedOneIsKept() {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        val adapter = (app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        shadowOf(adapter).setEnabled(true)
        prefs.edit { putString(PrefKey.SOURCE.value, "berry") }

        val screen = start(BleScanActivity::class.java)
        // the screen's scan is started on a background thread
        settle { shadowOf(adapter.bluetoothLeScanner).scanCallbacks.isNotEmpty() }
        // single() also requires that the screen registered exactly one scan callback.
        val scan = shadowOf(adapter.bluetoothLeScanner).scanCallbacks.single()
        fun advertise(name: String, mac: String, rssi: Int) {
            val device = adapter.getRemoteDevice(mac).also { shadowOf(it).setName(name) }
            // Each result goes straight to the callback, and settle lets the screen's posted work
            // run before the next result.
            scan.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, ScanResult(device, null, rssi, 0))
            settle()
        }
        advertise("BerryMed", "00:A0:50:11:22:33", -58)
        // The same device advertises twice, with different signal strengths.
        advertise("Band", "C4:7C:8D:44:55:66", -81)
        advertise("Band", "C4:7C:8D:44:55:66", -70)
        val list = screen.findViewById<RecyclerView>(R.id.rv_ble_devices)
        // Three results give two rows, because the repeated MAC adds no row.
        settle { list.adapter!!.itemCount == 2 }
        // A manual measure and layout give the RecyclerView bounds, so it creates the view holders
        // looked up below.
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)

        val row = list.findViewHolderForAdapterPosition(1)!!.itemView
        val texts = ((row as ViewGroup).getChildAt(0) as ViewGroup).children.map { (it as TextView).text.toString() }.toList()
        // The row shows the first signal strength, -81, not the later -70, so a repeated MAC
        // leaves the row's values as they were.
        assertEquals(listOf("Band", app.getString(R.string.mac, "C4:7C:8D:44:55:66"), app.getString(R.string.rssi, -81)), texts)

        row.performClick()
        assertEquals("C4:7C:8D:44:55:66", prefs.getString(PrefKey.BLE_MAC.value, null))
        assertEquals("Band", prefs.getString(PrefKey.BLE_NAME.value, null))
        // The screen finishes once the choice is stored.
        assertTrue(screen.isFinishing)
    }
}
