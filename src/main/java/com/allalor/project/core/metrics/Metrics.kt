/*
 * Sends each analytics event by name to Firebase, MyTracker, Branch and Amplitude. Shared mutable
 * fields give context to the Branch events only.
 */
package com.allalor.project.core.metrics

import android.content.Context

import com.amplitude.api.Amplitude
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.my.tracker.MyTracker
import com.allalor.project.core.metrics.entities.BaseEvent

import io.branch.referral.Branch
import io.branch.referral.Defines
import io.branch.referral.util.BranchEvent

import timber.log.Timber

object Metrics {

    /**
     * Each of these fields is attached to every Branch event as a custom property, and each stays
     * "empty" until assigned.
     */
    var app: String = "empty"
    var plan: String = "empty"
    var source: String = "empty"
    var method: String = "empty"
    var view: String = "empty"
    var language: String = "empty"

    /**
     * Off by default, so `send` does nothing until this is set to true.
     */
    var enable: Boolean = false

    @JvmStatic
    fun send(context: Context, event: BaseEvent) {

        if (!enable) {
            return
        }

        val value = event.value

        Timber.d("Metrics event: $value")

        Firebase.analytics.logEvent(value, null)

        MyTracker.trackEvent(value)

        val branchEvent = BranchEvent(value)
        branchEvent.addCustomDataProperty("plan", plan)
        branchEvent.addCustomDataProperty("source", source)
        branchEvent.addCustomDataProperty("method", method)
        branchEvent.addCustomDataProperty("view", view)
        branchEvent.addCustomDataProperty("language", language)
        branchEvent.addCustomDataProperty("app", app)
        // Branch standard event names use the standard tracking path, and all other names use the
        // custom path.
        val branchPath = if (branchEvent.isStandardEvent) Defines.RequestPath.TrackStandardEvent else Defines.RequestPath.TrackCustomEvent
        // Skips Branch when it has not been initialized, while the other trackers still receive
        // the event.
        if (null != Branch.getInstance())
            Branch.getInstance().handleNewRequest(branchEvent.ServerRequestLogEvent(context, branchPath))

        Amplitude.getInstance().logEvent(value)
    }
}
