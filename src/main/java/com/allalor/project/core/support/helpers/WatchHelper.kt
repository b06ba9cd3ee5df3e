/*
 * Holds one watch dialog reference, shared and set to null by four click listeners.
 */
package com.allalor.project.core.support.helpers

import androidx.appcompat.app.AlertDialog

object WatchHelper {

    var watchDialog: AlertDialog? = null
}
