/*
 * Dismisses the watch-permission dialog on any button and sets the shared WatchHelper.watchDialog
 * slot to null.
 */
package com.allalor.project.core.support.helpers

import android.content.DialogInterface

object WatchPermissionDialogClickListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        WatchHelper.watchDialog = null
    }
}
