/*
 * Listens for messages from a paired wearable. A message on the remote-connect path opens the
 * sign-in screen in a fresh task with a true flag extra; any other path falls through to the
 * default handling.
 */
package com.allalor.project.presentation.ui.services

import android.content.Intent

import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.WearableListenerService
import com.allalor.project.domain.entities.ExtraKey
import com.allalor.project.presentation.ui.activities.SigninActivity

import timber.log.Timber

class WearPhoneListenerService : WearableListenerService() {
    val REMOTE_CONNECT = "/remote-connect"

    override fun onMessageReceived(messageEvent: MessageEvent) {
        Timber.d("onMessageReceived: ${messageEvent.path}")
        if (messageEvent.path == REMOTE_CONNECT) {
            val intent = Intent(this, SigninActivity::class.java
            ).apply {
                // NEW_TASK is required to start an activity from a service, and CLEAR_TASK with it
                // clears the existing task so sign-in becomes the only screen.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                putExtra(ExtraKey.REMOTE_CONNECT.name, true)
            }
            startActivity(intent)
        } else {
            super.onMessageReceived(messageEvent)
        }
    }
}
