package com.allalor.project.core.support.helpers

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes

/**
 * Being an object, it keeps one reference shared by all callers.
 */
object MessageHelper
{
    var currentToast : Toast? = null // The current toast displayed on the user's screen.

    /**
     * Shows the message as the current toast; with cancelPrevious the toast shown before is
     * cancelled first instead of queueing behind.
     */
    fun showToast(context: Context, @StringRes message: Int, duration: Int = Toast.LENGTH_LONG, cancelPrevious: Boolean = false)
    {
        if (cancelPrevious) {
            currentToast?.cancel()
            currentToast = null
        }
        currentToast = Toast.makeText(context.applicationContext, context.getString(message), duration)
        currentToast?.show()
    }
}
