/*
 * Reduces remote-service inputs to one RemoteType fixed at construction, keeping availability,
 * checked flag, count, report id and Context alongside it; isRemote decides the type but is not
 * stored.
 */
package com.allalor.project.presentation.activities.recommendations.models

import android.content.Context
import androidx.databinding.BaseObservable
import com.allalor.project.presentation.activities.recommendations.entities.RemoteType

class RemoteModel(
    context: Context,
    isServiceAvailable: Boolean,
    isChecked: Boolean,
    cnt: Long,
    reportId: String,
    isRemote: Boolean
) : BaseObservable() {
    val context: Context
    val type: RemoteType
    val isServiceAvailable: Boolean
    val isChecked: Boolean
    val cnt: Long
    val reportId: String

    init {
        this.context = context
        // Non-remote goes first: isRemote=false gives CODE even when the service is available and
        // checked.
        type = if (!isRemote) {
            RemoteType.CODE
        } else if (!isServiceAvailable) {
            RemoteType.UNKNOWN_TARIFF
        } else if (isChecked || cnt != 0L) {
            if (!isChecked) {
                RemoteType.UNKNOWN_READY
            } else {
                RemoteType.OK
            }
        } else {
            RemoteType.UNKNOWN_ZERO
        }
        this.isServiceAvailable = isServiceAvailable
        this.isChecked = isChecked
        this.cnt = cnt
        this.reportId = reportId
    }
}
