/*
 * Receives Bluetooth status changes wrapped in an EventArgs tagged by a BleEvent.
 */
package com.allalor.project.core.rx.ble

import com.allalor.project.core.system.EventArgs

interface BluetoothStatusView {
    fun onBluetoothStatusChanged(eventArgs: EventArgs<out BleEvent>)
}
