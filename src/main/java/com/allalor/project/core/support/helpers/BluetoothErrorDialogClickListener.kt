/*
 * Dismisses the Bluetooth error dialog on any button and sets BluetoothHelper.btErrorDialog to
 * null, dropping the stored reference.
 */
package com.allalor.project.core.support.helpers

import android.content.DialogInterface

object BluetoothErrorDialogClickListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        BluetoothHelper.btErrorDialog = null
    }
}
