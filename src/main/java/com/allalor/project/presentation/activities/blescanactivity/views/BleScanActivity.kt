/*
 * Lists BLE devices found by BleScanViewModel, one row per MAC, and lets the user pick one as the
 * saved device. Observers registered in onCreate receive scan records and scan state. Each record
 * with a new MAC is appended to the adapter's source list, and the filter is run again to refresh
 * the rows. The button restarts a scan and stays disabled while one runs. Picking a row stores its
 * MAC and name in shared preferences, sets the MAC on the current controller, stops scanning and
 * closes the screen. A scan starts as soon as the activity is created.
 */
package com.allalor.project.presentation.activities.blescanactivity.views

import android.content.Context
import android.os.Bundle
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.allalor.project.core.rx.ble.BleRecord
import com.allalor.project.core.support.extensions.success
import com.allalor.project.core.system.EventArgs
import com.allalor.project.databinding.ActivityBleScanBinding
import com.allalor.project.databinding.RowBleDeviceBinding
import com.allalor.project.domain.entities.cache.PrefKey
import com.allalor.project.presentation.activities.blescanactivity.adapters.BleScanAdapter
import com.allalor.project.presentation.activities.blescanactivity.models.BleDeviceModel
import com.allalor.project.presentation.activities.blescanactivity.viewmodels.BleScanViewModel

import dagger.android.support.DaggerAppCompatActivity

import javax.inject.Inject

import ru.nlpproject.omnio.R

import timber.log.Timber

class BleScanActivity : DaggerAppCompatActivity(), BleScanAdapter.OnItemClickListener {

    @Inject
    lateinit var vmFactory: ViewModelProvider.Factory

    private lateinit var binding: ActivityBleScanBinding

    private lateinit var adapter: BleScanAdapter

    private lateinit var viewModel: BleScanViewModel

    /**
     * Loaded from the BLE_MAC preference in onCreate; a row whose MAC equals it is marked selected
     * when it first appears.
     */
    private var selectedMac = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ble_scan)
        viewModel = ViewModelProvider(this, vmFactory)[BleScanViewModel::class.java]
        success(viewModel.getBleDeviceLiveData) { onBleDevice(it) }
        success(viewModel.getIsBleScannedLiveData) { isScanned(it) }

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val toolbarTitle = findViewById<TextView>(R.id.toolbar_title)
        setSupportActionBar(toolbar)
        toolbarTitle.text = getString(R.string.select_device)
        supportActionBar?.let {
            with(it) {
                setDisplayHomeAsUpEnabled(true)
                setDisplayShowTitleEnabled(true)
                subtitle = ""
            }
        }

        val context = viewModel.app.applicationContext
        selectedMac = PreferenceManager.getDefaultSharedPreferences(context)
            .getString(PrefKey.BLE_MAC.value, "") ?: ""

        // 29 and 57 are the data binding variable ids of the row layout
        adapter = BleScanAdapter(this, arrayListOf(), 29, R.layout.row_ble_device, 57, this)

        binding.rvBleDevices.run {
            layoutManager = LinearLayoutManager(this@BleScanActivity)
            adapter = this@BleScanActivity.adapter
        }

        binding.btnNext.setOnClickListener {
            viewModel.startScan()
        }
        // Starts the first scan without waiting for a button press.
        viewModel.startScan()
    }

    override fun onDestroy() {
        // Runs on every destroy, including configuration changes, so the scan and its timeout end
        // with this activity instance.
        viewModel.dispose()
        Timber.d("onDestroy")
        super.onDestroy()
    }

    /**
     * The item must be a non-null BleDeviceModel, or the cast or the !! throws. The MAC goes both
     * to the live controller, if one exists, and to preferences. A controller built later reads it
     * from the BLE_MAC preference.
     */
    override fun onItemClick(item: Any?, binding: Any?) {
        item as BleDeviceModel?
        binding as RowBleDeviceBinding?
        Timber.d("Click on ${item!!.name}")
        selectedMac = item.mac

        Timber.d("Save MAC-address: ${item.mac}")
        viewModel.bleController?.macAddress = item.mac
        val context = viewModel.app.applicationContext
        PreferenceManager.getDefaultSharedPreferences(context)
            .edit().putString(PrefKey.BLE_MAC.value, item.mac).apply()
        PreferenceManager.getDefaultSharedPreferences(context)
            .edit().putString(PrefKey.BLE_NAME.value, item.name).apply()

        // Stops the scan and clears the timeout before the screen closes.
        viewModel.dispose()
        finish()
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * Turns a scan record into a row model and appends it only if no row with the same MAC is
     * listed. The check is a linear pass over originalDataSource. When a device is reported again,
     * for example with RSSI -60 and then -55, the later record is dropped and the row keeps -60.
     */
    private fun onBleDevice(eventArgs: EventArgs<BleRecord>) {
        with(eventArgs) {
            // A device that reports no name is shown with the localized unknown-device text.
            val name = content.name ?: getString(R.string.bluetooth_unknown)
            val mac = content.address
            val rssi = content.rssi
            val isSelect = mac == selectedMac
            val newRecord = BleDeviceModel(name, mac, rssi, isSelect)
            with(adapter) {
                // skip devices that are already listed
                for (i in 0 until originalDataSource.size) {
                    if ((originalDataSource[i] as BleDeviceModel).mac == newRecord.mac) {
                        return
                    }
                }
                Timber.d("getDeviceScannedLiveData ${newRecord.name} ${newRecord.mac}")
                originalDataSource.add(newRecord)
                // The filter runs again with its last constraint so that the list it shows
                // includes the row just added to the source.
                filter.reset()
                filter.filter(filter.lastConstraint)
            }
        }
    }

    /**
     * True disables the button and shows the find text. False enables it again and shows the
     * re-find text, so a new scan can be started.
     */
    private fun isScanned(eventArgs: EventArgs<Boolean>) {
        binding.btnNext.isEnabled = !eventArgs.content
        if (eventArgs.content) {
            binding.btnNext.text = getString(R.string.find_ble_devices)
        } else {
            binding.btnNext.text = getString(R.string.refind_ble_devices)
        }
    }
}
