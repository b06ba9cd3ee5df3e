/*
 * Plain Exception subclass carrying only a message; TabletSensorController throws it from
 * startProcessing.
 */
package com.allalor.project.core.rx.sensor.tablet

@Suppress("unused")
class BluetoothErrorException(message: String) : Exception(message)
