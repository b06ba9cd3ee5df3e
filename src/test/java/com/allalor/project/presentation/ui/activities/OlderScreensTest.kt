/*
 * Starts older screens that the live app never opens, each by an intent with the extras its code
 * reads. Before each test an account is signed in, given a full name and granted one test credit
 * in server.store. storeResearch() writes a generated measurement into the Room database through
 * the module's factory. postedResult() opens GraphicKeyActivity on that row, so the screen posts
 * it and the store then holds exactly one result. Most tests reuse that result's wave id and
 * result id, so they all depend on the chain from Room row to posted result.
 */
package com.allalor.project.presentation.ui.activities

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.core.content.edit
import androidx.preference.PreferenceFragmentCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.allalor.project.JobHost
import com.allalor.project.core.di.modules.logic.DatabaseModule
import com.allalor.project.core.di.modules.logic.DatabaseModule_ProvideDatabaseRepositoryFactory
import com.allalor.project.domain.boundaries.DatabaseBoundary
import com.allalor.project.domain.entities.ExtraKey
import com.allalor.project.domain.entities.SignalSample
import com.allalor.project.domain.entities.enums.Mark
import com.allalor.project.domain.entities.models.ResearchItemModel
import com.allalor.project.domain.entities.remotes.pulse.PulseItems
import com.allalor.project.presentation.ui.fragments.ResearchesFragment
import com.allalor.bodysystemsview.MainLayout
import io.reactivex.schedulers.Schedulers
import kotlin.math.PI
import kotlin.math.sin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File
import ru.nlpproject.omnio.R
import stubserver.Credit
import stubserver.Result

/**
 * The screens of the other versions that nothing in the live app starts, each started by intent
 * with the extras its code reads, as Android would, for a user signed in on this device.
 */
class OlderScreensTest : JobHost() {

    private val email = "olga@example.org"

    @Before
    fun signedIn() {
        // signIn comes first so the account exists; its name is then set under the store's lock,
        // and a credit is added.
        signIn(email)
        synchronized(server.store) { server.store.account(email)!!.fullName = "Olga Berg" }
        server.store.addCreditsForTest(email, Credit.TESTS, 1)
    }

    /**
     * A measurement kept in Room as the measuring screens keep it: ten seconds of 30 samples a
     * second, beats alternately 0.7 and 0.97 s long, growing stronger, the same on both hands.
     */
    private fun storeResearch(): Long {
        // phase advances by 2π/21 while it is in the first half of each 4π span and by 2π/29 in
        // the second half. Successive cycles therefore take 21 and 29 samples, which at 30 samples
        // a second is 0.7 s and about 0.97 s.
        var phase = 0.0
        val hand = PulseItems(List(300) { i ->
            phase += 2 * PI / (if (phase % (4 * PI) < 2 * PI) 21 else 29)
            // Sample i falls at i/30 seconds around a baseline of 120. Its amplitude starts at 4
            // and grows by 0.8 per second, reaching about 11.97 at the last of the 300 samples.
            SignalSample(i / 30.0, 120 + (4 + 0.8 * i / 30.0) * sin(phase))
        })
        // The repository is built straight from the module's generated factory, outside any
        // injection graph.
        val database = DatabaseModule_ProvideDatabaseRepositoryFactory.create(DatabaseModule()).get() as DatabaseBoundary
        // Each Rx call runs on the io scheduler and is blocked on, so its rows exist before the
        // next call. The same samples are stored once with false and once with true.
        database.upsertLastResearchPulseItems(hand, false).subscribeOn(Schedulers.io()).blockingGet()
        database.upsertLastResearchPulseItems(hand, true).subscribeOn(Schedulers.io()).blockingGet()
        // After the mark is set, selectLastResearch returns the row just filled, and its id is
        // what the intents carry.
        database.updateLastResearchMark(Mark.NOTHING).subscribeOn(Schedulers.io()).blockingGet()
        return database.selectLastResearch().subscribeOn(Schedulers.io()).blockingGet().id
    }

    private fun resultIntent(screen: Class<*>, result: Result, type: ResearchItemModel.Type) = Intent(app, screen)
        .putExtra(ExtraKey.RESEARCH_ID.name, result.wave.id)
        .putExtra(ExtraKey.RESULT_ID.name, result.id)
        .putExtra(ExtraKey.RESEARCH_TYPE.name, type)

    /** The older result screen posts a stored research, as the archive opens it; the stand-in keeps the result. */
    private fun postedResult(): Pair<GraphicKeyActivity, Result> {
        // A RESULT_ID of -1 with the LOCAL_DATABASE type points the screen at the Room row just
        // stored. The wait ends when the organ view becomes visible.
        val intent = Intent(app, GraphicKeyActivity::class.java)
            .putExtra(ExtraKey.RESEARCH_ID.name, storeResearch())
            .putExtra(ExtraKey.RESULT_ID.name, -1L)
            .putExtra(ExtraKey.RESEARCH_TYPE.name, ResearchItemModel.Type.LOCAL_DATABASE)
        val screen = start(GraphicKeyActivity::class.java, intent)
        settle { screen.findViewById<View>(R.id.organ_states_view).visibility == View.VISIBLE }
        // single() throws unless the store holds exactly one result, the one this posting made.
        return screen to synchronized(server.store) { server.store.results.values.single() }
    }

    @Test
    fun mainShowsTheProfileFromTheServerInItsDrawer() {
        val screen = start(MainActivity::class.java)
        val name = screen.findViewById<TextView>(R.id.tv_user_full_name)
        // The drawer's name comes from the server profile, so the test waits for the text instead
        // of reading it at once.
        settle { name.text == "Olga Berg" }
        assertNotNull(screen.findViewById<View>(R.id.drawer_layout))
    }

    @Test
    fun archiveListsTheResearchesOnTheServerAndInRoom() {
        // One research is stored and posted, and a second stays in Room only. The sorted types
        // must then be exactly one LOCAL_DATABASE entry and one REMOTE_DATABASE_SUCCESS entry.
        postedResult()
        storeResearch()
        val screen = start(ArchiveActivity::class.java)
        val fragment = screen.supportFragmentManager.fragments.filterIsInstance<ResearchesFragment>().single()
        settle { fragment.adapter.itemCount > 0 }
        // the posted research is listed once, as the server's result, once its photos are seen to
        assertEquals(listOf(ResearchItemModel.Type.LOCAL_DATABASE, ResearchItemModel.Type.REMOTE_DATABASE_SUCCESS),
            fragment.adapter.originalDataSource.map { it.type }.sorted())
        // The recycler's adapter must agree with the fragment's list: two rows.
        assertEquals(2, fragment.requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount)
    }

    @Test
    fun graphicKeyShowsAResultGivenByItsIds() {
        val (_, result) = postedResult()
        // The posted result is reopened by its ids, this time as a server result.
        val screen = start(GraphicKeyActivity::class.java, resultIntent(GraphicKeyActivity::class.java, result, ResearchItemModel.Type.REMOTE_DATABASE_SUCCESS))
        settle { screen.findViewById<View>(R.id.organ_states_view).visibility == View.VISIBLE }
        // the six organs of the free plan, one point each
        assertEquals(6, screen.findViewById<View>(R.id.organ_states_view).findViewById<MainLayout>(R.id.layout_main).childCount)
        assertTrue(screen.findViewById<View>(R.id.btn_symptoms).isEnabled)
    }

    @Test
    fun symptomsShowATabForEachOrganOutOfBalance() {
        val (graphicKey, result) = postedResult()
        graphicKey.findViewById<View>(R.id.btn_symptoms).performClick()
        val screen = follow(graphicKey) as SymptomsRecommendationsActivity
        // Counts the basic analysis entries whose state is not 0. At least one must exist, or an
        // equal tab count would prove nothing.
        val outOfBalance = result.analysis!!.basic.values.count { it.state != 0 }
        assertTrue(outOfBalance > 0)
        assertEquals(outOfBalance, screen.findViewById<ViewPager>(R.id.view_pager).adapter!!.count)
    }

    @Test
    fun yinYangShowsBodyAndSpiritOfAResult() {
        val (_, result) = postedResult()
        val screen = start(YYActivity::class.java, resultIntent(YYActivity::class.java, result, ResearchItemModel.Type.REMOTE_DATABASE_SUCCESS))
        val pager = screen.findViewById<ViewPager>(R.id.view_pager)
        // The pager's adapter is set only after the result loads, hence the wait.
        settle { pager.adapter != null }
        assertEquals(2, pager.adapter!!.count)
    }

    @Test
    fun soundPlaysTheWaveOfAResult() {
        val (_, result) = postedResult()
        // the player reads the file it is given; Robolectric's needs to be told its length
        val sound = Uri.fromFile(File(app.getExternalFilesDir(null), "${result.wave.id}.wav"))
        // The shadow player is given a 10,000 ms duration and no preparation delay for this file's
        // data source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, sound), ShadowMediaPlayer.MediaInfo(10_000, 0))
        val screen = start(SoundActivity::class.java, resultIntent(SoundActivity::class.java, result, ResearchItemModel.Type.REMOTE_DATABASE_SUCCESS))
        settle { screen.findViewById<TextView>(R.id.tv_date).text.isNotEmpty() }
        // the wave as sound, ten seconds at 44.1 kHz in 16 bits, beside the app's files
        assertEquals(44L + 2 * 10 * 44100, File(screen.getExternalFilesDir(null), "${result.wave.id}.wav").length())
    }

    @Test
    fun settingsShowTheirPreferences() {
        val screen = start(SettingsActivity::class.java)
        // The preference fragment sits in R.id.container and must hold a version entry and more
        // than one preference.
        val fragment = screen.supportFragmentManager.findFragmentById(R.id.container) as PreferenceFragmentCompat
        assertNotNull(fragment.findPreference("version"))
        assertTrue(fragment.preferenceScreen.preferenceCount > 1)
    }

    @Test
    fun measurementShowsTheHeartRateItIsGiven() {
        val screen = start(MeasurementActivity::class.java, Intent(app, MeasurementActivity::class.java).putExtra(ExtraKey.BPM.name, 72))
        // The BPM extra, 72, is shown as the heart-rate text.
        assertEquals("72", screen.findViewById<TextView>(R.id.tv_heart_rate).text.toString())
    }

    @Test
    fun withNoLanguageStoredTheScreensStayOpenInTheDevicesLanguage() {
        // With pref_locale removed, no language is stored. Each screen must still stay open rather
        // than finish.
        prefs.edit { remove("pref_locale") }
        // one screen on each of the three bases
        val measurement = start(MeasurementActivity::class.java, Intent(app, MeasurementActivity::class.java).putExtra(ExtraKey.BPM.name, 72))
        assertFalse(measurement.isFinishing)
        assertFalse(start(MainActivity::class.java).isFinishing)
        // This SettingsActivity is named in full because it is a different class from the
        // SettingsActivity of this package.
        assertFalse(start(com.allalor.project.presentation.activities.settings.views.SettingsActivity::class.java).isFinishing)
    }
}
