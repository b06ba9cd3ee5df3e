package com.allalor.project.core.rx.watch

import android.content.Intent
import com.allalor.project.background.BackgroundHost
import com.allalor.project.domain.entities.ExtraKey
import com.allalor.project.domain.entities.cache.CacheKey
import com.allalor.project.presentation.ui.activities.SigninActivity
import com.allalor.project.presentation.ui.services.WearPhoneListenerService
import com.google.android.gms.wearable.DataMap
import com.google.android.gms.wearable.MessageEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J52 watch channel: the watch's messages and data items, and what the phone sends back. */
@Config(shadows = [ShadowWearable::class], instrumentedPackages = ["com.google.android.gms.wearable.Wearable"])
class WatchTest : BackgroundHost() {

    private fun fromWatch(path: String) = object : MessageEvent {
        override fun getRequestId() = 1
        override fun getPath() = path
        override fun getData() = byteArrayOf()
        override fun getSourceNodeId() = "watch-1"
    }

    private fun sent() = ShadowWearable.items.map { it.uri.path to DataMap.fromByteArray(it.data) }

    @Test
    fun aWatchAsksToConnectAndGetsTheTokensOfTheSignIn() {
        val service = Robolectric.buildService(WearPhoneListenerService::class.java).create().get()
        service.onMessageReceived(fromWatch("/remote-connect"))
        val opened = shadowOf(service).nextStartedActivity
        assertEquals(SigninActivity::class.java.name, opened.component!!.className)
        assertTrue(opened.getBooleanExtra(ExtraKey.REMOTE_CONNECT.name, false))
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK,
            opened.flags and (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))

        val signin = start(SigninActivity::class.java, opened)
        assertEquals("until signed in the watch is told there are no tokens", "null", sent().single().second.getString("refresh key"))

        signInOnScreen("ann@example.com", signin)
        assertTrue(signin.isFinishing)
        val (path, tokens) = sent().last()
        assertEquals("/authorization", path)
        assertTrue(ShadowWearable.items.last().isUrgent)
        assertEquals(prefs.getString(CacheKey.ACCESS_TOKEN.name, null), tokens.getString("access key"))
        assertEquals(prefs.getString(CacheKey.REFRESH_TOKEN.name, null), tokens.getString("refresh key"))
        assertEquals(prefs.getString(CacheKey.BACK_URL.name, null), tokens.getString("back url key"))
        assertTrue(tokens.getString("refresh key").isNotEmpty())
    }

    @Test
    fun theConnectionCheckGoesToTheConnectedWatchOrReportsNone() {
        val callbacks = WatchCallbacks()
        val statuses = mutableListOf<Int>()
        callbacks.connectionStatusLiveData.observeForever { statuses += it.content }
        callbacks.registerCallbacks(app)
        assertEquals(listOf(callbacks), ShadowWearable.dataListeners)

        callbacks.checkConnect()
        settle { 3 in statuses }
        assertEquals("no watch is connected", listOf(1, 3), statuses)
        assertEquals(listOf<String>(), ShadowWearable.messages)

        ShadowWearable.nodes += ShadowWearable.watch("watch-1", "Watch 4")
        callbacks.checkConnect()
        settle { callbacks.deviceInfo.value == "Watch 4" && ShadowWearable.messages.isNotEmpty() }
        assertEquals(listOf("watch-1/check-connect"), ShadowWearable.messages)
        assertEquals(1, statuses.last())

        callbacks.unregisterCallbacks(app)
        assertEquals(listOf<Any>(), ShadowWearable.dataListeners)
    }
}
