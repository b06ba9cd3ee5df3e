/*
 * Handles the No button of the update prompt built in HomeActivity: it reports a decline event and
 * then cancels the dialog, which runs that dialog's cancel listener.
 */
package com.allalor.project.presentation.activities.home.views

import android.content.DialogInterface
import com.allalor.project.core.metrics.Metrics
import com.allalor.project.core.metrics.entities.system.SystemUpdateEvent

class DialogNegativeClickListener(private val activity: HomeActivity) : DialogInterface.OnClickListener {
  override fun onClick(dialog: DialogInterface?, choice: Int) {
    Metrics.send(activity.baseContext, SystemUpdateEvent.DECLINE)
    dialog?.cancel()
  }
}
