/*
 * Turns an error delivered to the pulse wave activity into user feedback. Known connection and
 * server failures replace the container with an error fragment, and anything else shows the
 * exception message as a long toast. Only status codes 500 and 502 lead to the server error
 * screen.
 */
package com.allalor.project.presentation.ui.activities

import android.widget.Toast

import com.allalor.project.core.support.helpers.MessageHelper
import com.allalor.project.core.system.EventArgs
import com.allalor.project.domain.entities.exceptions.ConnectionException
import com.allalor.project.domain.exceptions.Failure
import com.allalor.project.domain.exceptions.FailureException
import com.allalor.project.presentation.activities.pulsewave.views.PulseWaveActivity

import java.io.IOException

import ru.nlpproject.omnio.R

internal class AsyncOperationErrorHandler constructor(val activity: PulseWaveActivity) : (EventArgs<Throwable>) -> Unit {
    override fun invoke(p: EventArgs<Throwable>) {
        val content = p.content
        when (content) {
            is ConnectionException -> {
                val code = content.code
                when (code) {
                    // For example, a ConnectionException with code 502 shows the server error
                    // fragment, while code 404 only toasts its message.
                    500, 502 ->
                        activity.replaceServerErrorFragment(R.id.container)
                    else -> {
                        showLongToast(content.message)
                    }
                }
            }
            is IOException -> activity.replaceConnectionErrorFragment(R.id.container)
            is FailureException -> {
                // Connection and IO failures both lead to the connection error fragment, and a
                // server failure is judged by its code as above.
                when (val failure = content.failure) {
                    is Failure.ConnectionError,
                    is Failure.IoError ->
                        activity.replaceConnectionErrorFragment(R.id.container)
                    is Failure.ServerError -> {
                        val code = failure.code
                        when (code) {
                            500, 502 ->
                                activity.replaceServerErrorFragment(R.id.container)
                            else -> {
                                // The toast shows the exception's message, not anything taken from
                                // the failure object.
                                showLongToast(content.message)
                            }
                        }
                    }
                }
            }
            else -> {
                showLongToast(content.message)
            }
        }
    }

    // Replaces any toast still on screen with the new message
    private fun showLongToast(message: String?) {
        // The current toast lives in a field shared through MessageHelper, so whichever handler
        // shows the next toast can cancel this one first.
        MessageHelper.currentToast?.cancel()
        MessageHelper.currentToast = null
        val toast = Toast.makeText(activity, message, Toast.LENGTH_LONG)
        MessageHelper.currentToast = toast
        toast?.show()
    }
}
