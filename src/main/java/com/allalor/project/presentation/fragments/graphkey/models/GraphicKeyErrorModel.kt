/*
 * Derives error-screen visibilities from two flags: restart shows only when both are false, while
 * the send button and message show only when isForceOption is true and isHistory is false.
 */
package com.allalor.project.presentation.fragments.graphkey.models

import android.view.View
import androidx.databinding.BaseObservable
import java.io.Serializable

data class GraphicKeyErrorModel(
    val isHistory: Boolean,
    val isForceOption: Boolean
) : BaseObservable(), Serializable {

    val btnRestartVisibility: Int
        get() = if (isHistory || isForceOption) View.GONE else View.VISIBLE

    /**
     * Send and message share one rule, so they always appear or hide together.
     */
    val btnSendVisibility: Int
        get() = if (isForceOption && !isHistory) View.VISIBLE else View.GONE

    val messageVisibility: Int
        get() = if (isForceOption && !isHistory) View.VISIBLE else View.GONE
}
