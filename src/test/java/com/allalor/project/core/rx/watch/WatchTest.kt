/*
 * Registers WatchCallbacks, expects it to be the only data listener, and runs checkConnect first
 * with no node and then with one connected node. Each status is collected by an observer added
 * before registration. The test ends by checking that unregistering empties the listener list.
 */
package com.allalor.project.core.rx.watch

import com.allalor.project.background.BackgroundHost
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.annotation.Config

/**
 * J52 watch channel: the phone's queries to the paired watch (the watch's remote-connect message and
 * the tokens sign-in sends back are WatchSignInTest's).
 */
@Config(shadows = [ShadowWearable::class], instrumentedPackages = ["com.google.android.gms.wearable.Wearable"])
class WatchTest : BackgroundHost() {

    @Test
    fun theConnectionCheckGoesToTheConnectedWatchOrReportsNone() {
        val callbacks = WatchCallbacks()
        val statuses = mutableListOf<Int>()
        callbacks.connectionStatusLiveData.observeForever { statuses += it.content }
        callbacks.registerCallbacks(app)
        assertEquals(listOf(callbacks), ShadowWearable.dataListeners)

        callbacks.checkConnect()
        settle { 3 in statuses }
        // With no node the statuses are 1 then 3, and nothing is sent.
        assertEquals("no watch is connected", listOf(1, 3), statuses)
        assertEquals(listOf<String>(), ShadowWearable.messages)

        // Once a node is listed, the check takes its display name, sends check-connect to its id,
        // and ends on status 1.
        ShadowWearable.nodes += ShadowWearable.watch("watch-1", "Watch 4")
        callbacks.checkConnect()
        settle { callbacks.deviceInfo.value == "Watch 4" && ShadowWearable.messages.isNotEmpty() }
        assertEquals(listOf("watch-1/check-connect"), ShadowWearable.messages)
        assertEquals(1, statuses.last())

        callbacks.unregisterCallbacks(app)
        assertEquals(listOf<Any>(), ShadowWearable.dataListeners)
    }
}
