/*
 * Turns an error event into on-screen feedback for the bound PulseWaveActivity. invoke casts the
 * stored receiver, matches the Throwable inside EventArgs by type and, where present, by status
 * code. It then either swaps the R.id.container view for an error fragment or calls showToast.
 * Toasts go through the shared MessageHelper.currentToast slot, so each new toast cancels the one
 * before it.
 */
package com.allalor.project.presentation.activities.pulsewave.views

import android.widget.Toast

import com.allalor.project.core.support.helpers.MessageHelper
import com.allalor.project.core.system.EventArgs
import com.allalor.project.domain.entities.exceptions.ConnectionException
import com.allalor.project.domain.exceptions.Failure
import com.allalor.project.domain.exceptions.FailureException
import com.allalor.project.presentation.ui.activities.DaggerInternetActivity

import java.io.IOException

import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

import ru.nlpproject.omnio.R

/**
 * Bound reference to [PulseWaveActivity.onAsyncOperationError].
 * Server errors 500/502 and connection failures replace the content with an error
 * fragment; any other error is shown as a toast.
 */
internal class OnAsyncOperationErrorReference(boundReceiver: Any)
    : FunctionReferenceImpl(1, boundReceiver, PulseWaveActivity::class.java,
    "onAsyncOperationError",
    "onAsyncOperationError(Lcom/allalor/project/core/system/EventArgs;)V",
    0), Function1<EventArgs<out Throwable>, Any?> {

    override fun invoke(p1: EventArgs<out Throwable>) {
        with(receiver as PulseWaveActivity) {
            // ConnectionException is tested before the general IOException case, so its status
            // code is checked first.
            when (val content = p1.content) {
                is ConnectionException -> {
                    when (content.code) {
                        500, 502 -> replaceServerErrorFragment(R.id.container)
                        else -> {
                            // Any other code, for example 404, shows the exception's message as a
                            // toast instead of a fragment.
                            showToast(this,
                                content.message)
                        }
                    }
                }
                is IOException -> {
                    replaceConnectionErrorFragment(R.id.container)
                }
                is FailureException -> {
                    // Failure kinds other than the three listed fall into the empty else branch
                    // and produce neither a fragment nor a toast.
                    when (content.failure) {
                        is Failure.ConnectionError, is Failure.IoError -> {
                            replaceConnectionErrorFragment(R.id.container)
                        }
                        is Failure.ServerError -> {
                            // The failure is known to be a ServerError here; a code of 503, for
                            // instance, takes the toast branch.
                            when ((p1.content as FailureException).failure.let { it as Failure.ServerError }.code) {
                                500, 502 -> replaceServerErrorFragment(R.id.container)
                                else -> {
                                    showToast(this,
                                        content.message)
                                }
                            }

                        }
                        else -> {}
                    }
                }
                else -> {
                    showToast(this,
                        content.message)
                }
            }
        }
    }

    /**
     * Cancels the current toast and, if there is a message, shows it as a long toast.
     */
    private fun showToast(activity: DaggerInternetActivity, message: String?) {
        // The shared slot is cancelled and cleared first, so a null message still dismisses the
        // previous toast and leaves the slot empty.
        MessageHelper.currentToast?.cancel()
        MessageHelper.currentToast = null
        if (message != null) {
            val toast = Toast.makeText(activity, message, Toast.LENGTH_LONG)
            // The new toast is stored before show(), so the next call can cancel it.
            MessageHelper.currentToast = toast
            toast?.show()
        }
    }

}
