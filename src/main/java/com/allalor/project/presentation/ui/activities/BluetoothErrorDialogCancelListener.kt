/*
 * Cancels the dialog on click, which triggers any cancel listener it has.
 */
package com.allalor.project.presentation.ui.activities

import android.content.DialogInterface

internal object BluetoothErrorDialogCancelListener : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) = di.cancel()
}
