/*
 * Stand-in for Firebase Analytics KTX (com.google.firebase:firebase-analytics-ktx), which no
 * registry here serves: written for this project from its callers, not Google's code.
 */
package com.google.firebase.analytics.ktx

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase

private val instance = FirebaseAnalytics()

/** The app's one analytics instance. */
val Firebase.analytics: FirebaseAnalytics
    get() = instance
