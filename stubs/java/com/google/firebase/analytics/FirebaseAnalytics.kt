/*
 * Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics), which no registry here
 * serves: written for this project from its callers, not Google's code. It records the calls in
 * memory and sends nothing.
 */
package com.google.firebase.analytics

import android.os.Bundle

class FirebaseAnalytics internal constructor() {

    /** The events logged so far, in order, with their parameters. */
    val events: List<Pair<String, Bundle?>>
        @Synchronized get() = loggedEvents.toList()

    /** The user properties as last set; a null value clears one. */
    val userProperties: Map<String, String>
        @Synchronized get() = properties.toMap()

    private val loggedEvents = mutableListOf<Pair<String, Bundle?>>()
    private val properties = mutableMapOf<String, String>()

    @Synchronized
    fun logEvent(name: String, params: Bundle?) {
        loggedEvents += name to params
    }

    @Synchronized
    fun setUserProperty(name: String, value: String?) {
        if (value == null) properties.remove(name) else properties[name] = value
    }
}
