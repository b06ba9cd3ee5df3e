/*
 * Declares a callback receiving asynchronous operation progress as a boolean event.
 */
package com.allalor.project.presentation.ui.views

import com.allalor.project.core.system.EventArgs

interface AsyncOperationView {
    fun onAsyncOperationProgress(args: EventArgs<Boolean>);
}
