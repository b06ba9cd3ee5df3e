/*
 * Follows an update from the version check to the install. A JVM property set before the class and
 * cleared after it gives the version the server reports. The alarm armed at boot runs
 * CheckUpdatesWorker, which stores the reported version. Accepting home's dialog starts a
 * download, and the completion broadcast for that download launches the installer. The second test
 * completes a download the app did not start and expects nothing to launch.
 */
package com.allalor.project.background

import android.app.AlarmManager
import android.app.DownloadManager
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import com.allalor.project.data.workers.CheckUpdatesWorker
import com.allalor.project.domain.entities.cache.CacheKey
import com.my.tracker.MyTracker
import java.io.File
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** J50 update: the alarm's version check of a newer version, then home's update dialog, the download and its install. */
class UpdateTest : BackgroundHost() {
    companion object {
        @JvmStatic @BeforeClass
        fun newerVersion() { System.setProperty("stub.server.apkVersion", "1.4.160") }

        @JvmStatic @AfterClass
        fun done() { System.clearProperty("stub.server.apkVersion") }
    }

    private val downloads = shadowOf(app.getSystemService(DownloadManager::class.java))

    /**
     * Returns the first id from 0 to 50 that the download manager holds a request for. first()
     * throws if there is none in that range.
     */
    private fun downloadId() = (0L..50L).first { downloads.getRequest(it) != null }

    /**
     * Sends the completion broadcast for the given id, then lets the receivers run.
     */
    private fun complete(id: Long) {
        app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
        settle()
    }

    @Test
    fun theVersionIsCheckedAndTheAcceptedUpdateIsDownloadedAndInstalled() {
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        settle()
        shadowOf(app.getSystemService(AlarmManager::class.java)).let { it.fireAlarm(it.scheduledAlarms.single()) }
        settleWork(CheckUpdatesWorker::class.java)
        // Only the last part of 1.4.160 is stored.
        assertEquals("160", prefs.getString(CacheKey.APK_VERSION.name, null))
        signInToHome("ann@example.com")
        press(DialogInterface.BUTTON_POSITIVE)
        // The default true makes a missing key fail too. The flag must be stored false after the
        // dialog is accepted.
        assertFalse("asked once", prefs.getBoolean(CacheKey.APK_UPDATE_READY.name, true))
        val id = downloadId()
        val request = shadowOf(downloads.getRequest(id))
        assertEquals(Uri.parse("https://downloads.example/apk"), request.uri)
        // Puts bytes at the download's destination, so the completed file exists when the install
        // is started.
        File(request.destination.path!!).writeBytes(byteArrayOf(0x50, 0x4b, 3, 4))

        // Counts the tracker events and drains the activities already started, so that only what
        // the completion starts is checked below.
        val events = MyTracker.getEvents().size
        while (shadowOf(app).nextStartedActivity != null) continue
        complete(id)
        val install = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        // The installer gets a content URI from the app's file provider under a fixed file name,
        // not the download's file path.
        assertEquals("content://ru.nlpproject.omnio.provider/external_files/omnio_update.apk", install.data.toString())
        assertEquals(listOf("event_update_success"), MyTracker.getEvents().drop(events))
    }

    @Test
    fun anotherDownloadIsNotInstalled() {
        // A file and a download that the test itself enqueues. Completing it must start no
        // activity.
        val other = File(app.getExternalFilesDir(null), "other.apk").apply { writeBytes(byteArrayOf(1)) }
        app.getSystemService(DownloadManager::class.java)
            .enqueue(DownloadManager.Request(Uri.parse("https://elsewhere.example/apk")).setDestinationUri(Uri.fromFile(other)))
        complete(downloadId())
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
