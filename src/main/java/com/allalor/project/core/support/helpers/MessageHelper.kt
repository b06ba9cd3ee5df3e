package com.allalor.project.core.support.helpers

import android.widget.Toast

/**
 * Being an object, it keeps one reference shared by all callers.
 */
object MessageHelper
{
    var currentToast : Toast? = null // The current toast displayed on the user's screen.
}
