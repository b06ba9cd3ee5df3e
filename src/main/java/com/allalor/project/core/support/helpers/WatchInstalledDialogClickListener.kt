/*
 * Dismisses the watch-installed dialog on any button and sets the shared WatchHelper.watchDialog
 * slot to null.
 */
package com.allalor.project.core.support.helpers

import android.content.DialogInterface

object WatchInstalledDialogClickListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        WatchHelper.watchDialog = null
    }
}
