/*
 * Collects Bluetooth UUIDs as ParcelUuid constants. 00002a37, 00002902 and 00001800 are the
 * standard Bluetooth SIG UUIDs for heart rate measurement, the client characteristic configuration
 * descriptor and generic access. The be94 values share one custom base.
 */
package com.allalor.project.core.rx.actenzoble

import android.os.ParcelUuid

class ActenzoUuidData {
    companion object {
        @JvmField
        val UUID_BALE_CONTROL = ParcelUuid.fromString("be940001-7333-be46-b7ae-689e71722bd5")
        private val UUID_BALE_1 = ParcelUuid.fromString("be940002-7333-be46-b7ae-689e71722bd5")
        @JvmField
        val UUID_BALE_BATCH = ParcelUuid.fromString("be940003-7333-be46-b7ae-689e71722bd5")
        @JvmField
        val UUID_HEARTRATE = ParcelUuid.fromString("00002a37-0000-1000-8000-00805f9b34fb")
        @JvmField
        val UUID_CLIENT_CHARACTER_CONFIG =
            ParcelUuid.fromString("00002902-0000-1000-8000-00805f9b34fb")

        private val UUID_GENERIC_ACCESS = ParcelUuid.fromString("00001800-0000-1000-8000-00805f9b34fb")
    }
}
