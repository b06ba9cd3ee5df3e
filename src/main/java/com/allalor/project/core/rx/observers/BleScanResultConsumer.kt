/*
 * Logs each BLE scan result and publishes it, wrapped in EventArgs, to the scan view model's
 * device LiveData.
 */
package com.allalor.project.core.rx.observers

import com.allalor.project.core.rx.ble.BleRecord
import com.allalor.project.core.system.EventArgs
import com.allalor.project.presentation.activities.blescanactivity.viewmodels.BleScanViewModel

import io.reactivex.functions.Consumer

import timber.log.Timber

class BleScanResultConsumer(
  private val model: BleScanViewModel
): Consumer<BleRecord> {

  override fun accept(bleRecord: BleRecord) {
    Timber.d("New Scan Result: ${bleRecord.address}")
    // Each record gets a fresh EventArgs wrapper.
    model._getBleDeviceLiveData.value = EventArgs(bleRecord)
  }
}
