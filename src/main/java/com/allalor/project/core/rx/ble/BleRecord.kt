/*
 * One scan hit: a name that may be null, the device address and the signal strength.
 */
package com.allalor.project.core.rx.ble

data class BleRecord(val name: String?, val address: String, val rssi: Int)
