/*
 * Dismisses the Bluetooth-not-supported dialog on any button and sets
 * BluetoothHelper.btNotSupportedDialog to null, dropping its stored reference.
 */
package com.allalor.project.core.support.helpers

import android.content.DialogInterface

object BluetoothNotSupportedDialogClickListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        BluetoothHelper.btNotSupportedDialog = null
    }
}
