/*
 * Runs ImageDeliveryWorker through the app's own WorkManager configuration against the host's
 * server, then checks which photos reached a wave and what was deleted afterwards. research
 * inserts a row through the Room DAO and writes JPEG files into a folder named by the row's id
 * under filesDir. signedInWave signs in and registers a wave in the server store. deliver installs
 * a fresh WorkManager, marks the network connected and validated, and enqueues the worker with
 * filesDir as its input. The tests poll with settle until the server and the database reach the
 * expected state, and every read of the server store is synchronized on it.
 */
package com.allalor.project.data.workers

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.work.Configuration
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import androidx.work.workDataOf
import com.allalor.project.MeasureHost
import com.allalor.project.data.db.AppDatabase
import com.allalor.project.data.db.entities.ResearchEntity
import com.allalor.project.domain.entities.SignalSample
import com.allalor.project.domain.entities.remotes.pulse.PulseItems
import com.google.gson.JsonObject
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.threeten.bp.OffsetDateTime
import stubserver.Wave
import java.io.File

/** J20 the photos of sent researches go up in the background, through the app's worker factory. */
class ImageDeliveryTest : MeasureHost() {

    /** A research sent as wave [waveId] (null: not sent yet), with the photos [photos] in its folder. */
    private fun research(waveId: Long?, vararg photos: String): Long {
        val items = PulseItems(listOf(SignalSample(0.0, 1.0)))
        val id = AppDatabase.instance!!.researchDao().insertReplace(ResearchEntity().apply {
            timestamp = OffsetDateTime.now(); pulseItemsLeft = items; pulseItemsRight = items; this.waveId = waveId
            // The paths must be set before the row has an id, so the folder name is the count
            // researches() returns plus one, for example 2 for a second row.
            val folder = File(app.filesDir, "${researches().size + 1}")
            // A path is stored only for a photo named in photos; the other paths stay null.
            photoPathLeft = if ("lhand" in photos) File(folder, "lhand.jpeg").path else null
            photoPathRight = if ("rhand" in photos) File(folder, "rhand.jpeg").path else null
            photoPathTongue = if ("tongue" in photos) File(folder, "tongue.jpeg").path else null
        }).get()
        // The files themselves go into the folder named by the id that the insert actually
        // returned.
        val folder = File(app.filesDir, id.toString()).apply { mkdirs() }
        // Each file is the host's JPEG bytes followed by the photo's name, so uploads of different
        // photos can be told apart byte for byte, as the tongue check below does.
        photos.forEach { File(folder, "$it.jpeg").writeBytes(CameraFrame.JPEG + it.toByteArray()) }
        return id
    }

    /** Signs in and gives a wave of the signed-in account on the server. */
    private fun signedInWave(): Wave {
        signIn()
        val account = synchronized(server.store) { server.store.account("user@example.com")!! }
        // Taking the next wave id and storing the wave under it happen inside one lock.
        return synchronized(server.store) {
            Wave(server.store.nextWaveId(), account, JsonObject(), server.store.now(), null).also { server.store.waves[it.id] = it }
        }
    }

    /** Enqueues the worker as the results screen does, on WorkManager as the app configures it, fresh for this test's application, on a validated network. */
    private fun deliver(): OneTimeWorkRequest {
        // The cast expects the application to supply its own WorkManager configuration, which
        // carries the app's worker factory.
        val configuration = (app as Configuration.Provider).workManagerConfiguration
        // Installing a new WorkManagerImpl as the delegate replaces any instance bound to an
        // earlier test's application, so getInstance below returns this one.
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, configuration, WorkManagerTaskExecutor(configuration.taskExecutor), true))
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Internet and validated capabilities are set before enqueueing, since the request
        // requires a connected network.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        })
        // filesDir is passed under the EXTRA_TEXT input key; each research's folder lies directly
        // under it.
        val request = OneTimeWorkRequest.Builder(ImageDeliveryWorker::class.java)
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .setInputData(workDataOf(Intent.EXTRA_TEXT to app.filesDir.absolutePath))
            .build()
        WorkManager.getInstance(app).enqueue(request)
        return request
    }

    @Test
    fun thePhotosOfASentResearchReachTheServerThenTheFilesAndTheRowGo() {
        val wave = signedInWave()
        // Three rows: a sent research with two photos, a sent one with no photos under a wave id
        // 100 past the registered one, and an unsent one whose right-hand photo must survive.
        val withPhotos = research(wave.id, "lhand", "tongue")
        val withoutPhotos = research(wave.id + 100)
        val unsent = research(null, "rhand")
        deliver()

        // The condition waits for both uploads and for the table to shrink to one row, for at most
        // 20 000 ms.
        settle(20_000) { synchronized(server.store) { wave.photos.size == 2 } && researches().size == 1 }
        synchronized(server.store) {
            assertEquals(setOf("lhand.jpeg", "tongue.jpeg"), wave.photos.keys)
            assertArrayEquals(CameraFrame.JPEG + "tongue".toByteArray(), wave.photos["tongue.jpeg"])
        }
        // Both sent researches lose their folders, including the one that had nothing to upload.
        assertFalse(File(app.filesDir, withPhotos.toString()).exists())
        assertFalse(File(app.filesDir, withoutPhotos.toString()).exists())
        assertEquals(unsent, researches().single().id)
        assertNull(researches().single().waveId)
        assertTrue("a research not sent yet keeps its photo", File(app.filesDir, "$unsent/rhand.jpeg").exists())
    }

    @Test
    fun aPhotoThatFailedToUploadStaysWithItsResearchWhileTheUploadedOneGoes() {
        val wave = signedInWave()
        val id = research(wave.id, "lhand", "tongue")
        // the stand-in refuses an empty photo
        File(app.filesDir, "$id/tongue.jpeg").writeBytes(ByteArray(0))
        val request = deliver()

        // Here the wait is for the work to finish in any state, since one file and the row are
        // expected to remain.
        settle(20_000) { WorkManager.getInstance(app).getWorkInfoById(request.id).get()?.state?.isFinished == true }
        synchronized(server.store) { assertEquals(setOf("lhand.jpeg"), wave.photos.keys) }
        // The uploaded photo is deleted even though its sibling failed, so deletion is decided
        // file by file.
        assertFalse(File(app.filesDir, "$id/lhand.jpeg").exists())
        assertTrue("the photo that failed is kept for a later run", File(app.filesDir, "$id/tongue.jpeg").exists())
        // The row is kept while one of its photos is still waiting.
        assertEquals(id, researches().single().id)
    }
}
