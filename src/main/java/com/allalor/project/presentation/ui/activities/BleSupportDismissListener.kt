/*
 * Clears the notSupportedDialog reference held by the given BleSupportDialog whenever the dialog
 * this listener is attached to is dismissed.
 */
package com.allalor.project.presentation.ui.activities

import android.content.DialogInterface
import com.allalor.project.presentation.activities.pulsewave.dialogs.BleSupportDialog

class BleSupportDismissListener(private val dialog: BleSupportDialog) :
    DialogInterface.OnDismissListener {

    override fun onDismiss(di: DialogInterface) {
        dialog.notSupportedDialog = null
    }

}
