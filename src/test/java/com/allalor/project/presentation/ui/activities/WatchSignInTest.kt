/*
 * Checks that a watch message asking for remote sign-in opens sign-in, and that signing in sends
 * the tokens back over the Wearable data layer. ShadowWatchDataClient replaces the data client's
 * putDataItem so that each request lands in a shared list. The test clears that list before
 * signing in, then reads its last entry, whose path and DataMap must carry the refresh token, the
 * stored access token and the back URL. The sign-in screen must start nothing afterwards.
 */
package com.allalor.project.presentation.ui.activities

import com.allalor.project.domain.entities.ExtraKey
import com.allalor.project.domain.entities.cache.CacheKey
import com.allalor.project.presentation.ui.services.WearPhoneListenerService
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.wearable.DataItem
import com.google.android.gms.wearable.DataMap
import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.PutDataRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stand-in for the watch end of the Wearable data layer, which needs Google Play services: the
 * data client of play-services-wearable 17.1.0 (its class behind Wearable.getDataClient) hands
 * each data item the phone puts to this list instead of to a watch.
 */
@Implements(className = "com.google.android.gms.wearable.internal.zzcw", isInAndroidSdk = false)
class ShadowWatchDataClient {
    /**
     * Records the request and returns a task that is never completed, so completion listeners on
     * it never run.
     */
    @Implementation
    fun putDataItem(request: PutDataRequest): Task<DataItem> {
        put += request
        return TaskCompletionSource<DataItem>().task
    }

    companion object {
        /**
         * The list is static and shared by every test in the process, so a test must clear it
         * before relying on its contents.
         */
        val put = mutableListOf<PutDataRequest>()
    }
}

/** J10 a watch asks the phone to sign in, and gets the tokens. */
@Config(shadows = [ShadowWatchDataClient::class], instrumentedPackages = ["com.google.android.gms.wearable.internal.zzcw"])
class WatchSignInTest : AuthHost() {

    /**
     * Builds a message event that carries only a path, with an empty payload, request id 1 and the
     * source node id "watch".
     */
    private fun message(path: String) = object : MessageEvent {
        override fun getRequestId() = 1
        override fun getPath() = path
        override fun getData() = ByteArray(0)
        override fun getSourceNodeId() = "watch"
    }

    @Test
    fun aWatchAsksAndSignInSendsItTheTokens() {
        val account = knownUser("ida@example.org", "secret-12", gender = 2)
        val service = Robolectric.buildService(WearPhoneListenerService::class.java).create().get()
        // The remote-connect path makes the service start sign-in with REMOTE_CONNECT set.
        service.onMessageReceived(message("/remote-connect"))
        val intent = shadowOf(app).nextStartedActivity
        assertTrue(intent.opens(SigninActivity::class.java))
        assertTrue(intent.getBooleanExtra(ExtraKey.REMOTE_CONNECT.name, false))

        // Cleared here so that puts made before sign-in cannot be taken for the one checked below.
        ShadowWatchDataClient.put.clear()
        val screen = start(SigninActivity::class.java, intent)
        signIn(screen, "ida@example.org", "secret-12")
        // The larger settle limit covers the sign-in round trip and the data put made before the
        // screen finishes.
        settle(10000) { screen.isFinishing }

        val sent = ShadowWatchDataClient.put.last()
        assertEquals("/authorization", sent.uri.path)
        // The item's bytes decode as a DataMap keyed by the strings checked below.
        val tokens = DataMap.fromByteArray(sent.data)
        assertEquals(sessionOf(account).refresh, tokens.getString("refresh key"))
        assertEquals(stored(CacheKey.ACCESS_TOKEN), tokens.getString("access key"))
        assertEquals(server.settings.back, tokens.getString("back url key"))
        assertNull("remote sign-in leaves Home to the watch", shadowOf(screen).nextStartedActivity)
    }
}
