package com.allalor.project.core.rx.ble.berry

import android.os.ParcelUuid

/**
 * GATT ids of the Berry pulse oximeter: the data service, its notifying receive characteristic
 * and the descriptor written to switch notifications on.
 */
class UuidData {
    companion object {
        @JvmField
        val UUID_SERVICE_DATA = ParcelUuid.fromString("49535343-fe7d-4ae5-8fa9-9fafd205e455")
        @JvmField
        val UUID_CHARACTER_RECEIVE = ParcelUuid.fromString("49535343-1e4d-4bd9-ba61-23c647249616")
        /**
         * Standard Client Characteristic Configuration descriptor.
         */
        @JvmField
        val UUID_CLIENT_CHARACTER_CONFIG =
            ParcelUuid.fromString("00002902-0000-1000-8000-00805f9b34fb")
    }
}
