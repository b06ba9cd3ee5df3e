/*
 * Holds the shared Bluetooth dialog references, which their click listeners set to null.
 */
package com.allalor.project.core.support.helpers

import androidx.appcompat.app.AlertDialog

object BluetoothHelper {

    var btErrorDialog: AlertDialog? = null
    var btNotSupportedDialog: AlertDialog? = null
}
