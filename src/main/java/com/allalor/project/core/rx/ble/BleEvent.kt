/*
 * Tags the state and GATT events that a Bluetooth connection flow reports to subscribers and
 * views.
 */
package com.allalor.project.core.rx.ble

enum class BleEvent{
    DEVICE_NOT_FOUNDED,
    CONNECTED,
    DISCONNECTED,
    CONNECTING,
    /**
     * 服务已经被发现，可以进行读写操作了
     */
    DISCOVERED,
    CHARACTERISTIC_READ,
    CHARACTERISTIC_WRITE,
    DESCRIPTOR_WRITE,

    /*蓝牙未开启*/
    BLUETOOTH_DISABLED,

    BLUETOOTH_NOT_SUPPORTED,

    /*设备型号不正确*/
    DEVICE_NOT_CORRECT,

    DEVICE_READY,
}
