package com.allalor.project.core.rx.ble.errors

/**
 * Exception for error responses from device controller responses
 */
class BluetoothErrorException(message: String) : Exception(message)
