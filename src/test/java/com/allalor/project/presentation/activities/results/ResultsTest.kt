/*
 * Robolectric tests of the result screens after a measurement. Most tests go through shownResult,
 * which measures both hands, marks the measurement and waits for the result screen. They then
 * compare what a screen shows against what the test server stored for that result: organ states,
 * yin-yang readings, the report, feedback and the wave. graphTab switches the result screen to its
 * second tab and waits for the graphic key to be laid out. Sharing is checked through the chooser
 * intent the screen starts, and through the files written to the external files folder.
 */
package com.allalor.project.presentation.activities.results

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.allalor.graphkeyview.MainLayout
import com.allalor.project.domain.entities.ExtraKey
import com.allalor.project.domain.entities.enums.HelpScreens
import com.allalor.project.presentation.activities.recommendations.views.BasicStateActivity
import com.allalor.project.presentation.activities.recommendations.views.RecommendationsActivity
import com.allalor.project.presentation.activities.results.views.ResultsActivity
import com.allalor.project.presentation.activities.results.views.ResultsSoundActivity
import com.allalor.project.presentation.activities.results.views.ResultsYYActivity
import com.allalor.project.presentation.fragments.graphkey.views.GraphicKeyErrorFragment
import com.allalor.project.presentation.ui.activities.HelpActivity
import com.allalor.project.yyview.YYView
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import ru.nlpproject.omnio.R
import stubserver.Catalogue
import java.io.File
import java.time.Duration

/** J21 the graphic-key result, J24 the basic state, J22 the yin-yang result, J25 the legend, J23 the sound. */
class ResultsTest : ResultsHost() {

    /**
     * Tab 1 holds the graphic key. Its fragment's view exists only after the tab is selected and
     * the fragment has been created, so the code waits before requireView.
     */
    private fun ResultsActivity.graphTab(): View {
        findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        settle { supportFragmentManager.findFragmentByTag("GraphKeyFragment")?.view != null }
        return supportFragmentManager.findFragmentByTag("GraphKeyFragment")!!.requireView()
    }

    @Test
    fun aMeasurementIsSentAndTheServersStatesShowInBothTabs() {
        val screen = shownResult()
        val result = stored()
        val states = result.organs()

        // The organ list has one row per organ state the server stored for this result.
        assertEquals(states.size, screen.findViewById<RecyclerView>(R.id.rv_organ_states).adapter!!.itemCount)
        val drawn = screen.graphTab().findViewById<MainLayout>(R.id.layout_main).paintDetails
        val rowNames = screen.resources.getStringArray(R.array.results_organ_names)
        // Each drawn detail holds an index into the organ-names array (second) and a reading
        // (third). Mapping it back to a name must give the same name-to-state map as the server's.
        assertEquals(states.mapValues { it.value.state }, drawn.associate { rowNames[it.second] to it.third.state })

        for ((button, next) in listOf(R.id.btn_recommendations to RecommendationsActivity::class.java,
            R.id.tv_body_condition to BasicStateActivity::class.java)) {
            // Both buttons sit in the info fragment, and each must open its screen for the same
            // result id.
            screen.supportFragmentManager.findFragmentByTag("HealthKeyInfoFragment")!!.requireView().findViewById<View>(button).performClick()
            val intent = started(screen)
            assertEquals(next.name, intent.component!!.className)
            assertEquals(result.id, intent.getLongExtra(ExtraKey.RESULT_ID.name, -1))
        }
    }

    @Test
    fun anUnreadableWaveOffersSendingAnywayWhichPostsWithForce() {
        server.store.addCreditsForTest(signedIn(), stubserver.Credit.TESTS, 1)
        // Waves of one second (30 samples each) are refused by the server. It stores a result with
        // no analysis, and the error fragment takes the container.
        measured(wave(1.0, 1.0, 1.0, seconds = 1), wave(1.0, 1.0, 1.0, seconds = 1))
        val screen = marked() as ResultsActivity
        settle { screen.supportFragmentManager.findFragmentById(R.id.container) is GraphicKeyErrorFragment }
        val refused = stored()
        assertTrue(refused.analysis == null)

        screen.click(R.id.btn_send)
        // Confirming sends the same measurement again with force. The server then keeps a new
        // result with its own id and an analysis.
        press(DialogInterface.BUTTON_POSITIVE)
        screen.settleResult()
        val forced = stored()
        assertTrue(forced.forced && forced.id != refused.id)
        assertEquals(forced.organs().size, screen.findViewById<RecyclerView>(R.id.rv_organ_states).adapter!!.itemCount)
    }

    @Test
    fun aKeptResultOpensByItsIdAndSharesTheReportAndTheImage() {
        shownResult()
        val result = stored()
        // Opening by id must not send the measurement again; the server still holds exactly one
        // result.
        val screen = openFor(ResultsActivity::class.java, result)
        screen.settleResult()
        assertEquals(1, synchronized(server.store) { server.store.results.size })
        assertEquals(result.organs().size, screen.findViewById<RecyclerView>(R.id.rv_organ_states).adapter!!.itemCount)

        shadowOf(screen).clickMenuItem(R.id.action_share_report)
        val report = File(screen.getExternalFilesDir(null), "report.html")
        // The report is written to report.html in the external files folder. The test waits for
        // that file, then for the dialog announcing the report is complete.
        settle { report.exists() }
        assertTrue(report.readText().contains("<h1>Result ${result.id}</h1>"))
        settle { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(texts(dialog().window!!.decorView).contains(app.getString(R.string.report_complete_title)))
        press(DialogInterface.BUTTON_NEGATIVE)

        // The image share writes pulsewave.jpg and starts a chooser around an ACTION_SEND intent
        // of type image/jpeg.
        shadowOf(screen).clickMenuItem(R.id.action_share_image)
        val share = started(screen).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("image/jpeg", share.type)
        assertTrue(File(screen.getExternalFilesDir(null), "pulsewave.jpg").length() > 0)
    }

    @Test
    fun theLegendShowsThreeStatesWithoutPremiumAndMoreOpensTheStatesHelp() {
        val screen = shownResult()
        screen.graphTab().findViewById<View>(R.id.layout_legend).performClick()
        settle { screen.supportFragmentManager.findFragmentByTag("PointInfoDialogFragment") != null }
        val dialog = (screen.supportFragmentManager.findFragmentByTag("PointInfoDialogFragment") as DialogFragment).dialog!!
        // Without premium, the legend dialog lists 3 states.
        assertEquals(3, dialog.findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount)

        // The neutral button of the legend opens the help screen on the states description.
        press(DialogInterface.BUTTON_NEUTRAL)
        val help = started(screen)
        assertEquals(HelpActivity::class.java.name, help.component!!.className)
        assertEquals(HelpScreens.STATES_DESCRIPTION.value, help.getIntExtra(ExtraKey.ITEM.name, -1))
    }

    @Test
    fun aKeyKeptThroughARecreationOpensItsLegendBeforeTheResultIsBack() {
        shownResult()
        val controller = Robolectric.buildActivity(ResultsActivity::class.java,
            Intent(app, ResultsActivity::class.java).putExtra(ExtraKey.RESULT_ID.name, stored().id)).setup()
        controller.get().apply { settleResult(); graphTab() }
        // After going offline, the recreated screen cannot fetch the result again, yet the kept
        // graphic key must still open its legend.
        offline()
        val screen = controller.recreate().get()
        screen.supportFragmentManager.findFragmentByTag("GraphKeyFragment")!!.requireView().findViewById<View>(R.id.layout_legend).performClick()
        settle { screen.supportFragmentManager.findFragmentByTag("PointInfoDialogFragment") != null }
    }

    @Test
    fun theBasicStateListsTheServersYinYangReadings() {
        shownResult()
        val result = stored()
        val screen = openFor(BasicStateActivity::class.java, result)
        val rows = screen.findViewById<RecyclerView>(R.id.recycler_view)
        // The basic state lists two rows.
        settle { rows.adapter!!.itemCount == 2 }
        val text = shownText(screen)
        // For each yin-yang reading, the first symptom description Catalogue gives for it must
        // appear on screen.
        result.analysis!!.yinYang.forEach { (name, reading) ->
            val said = Catalogue.yinYang(name, reading, null, emptyMap()).getAsJsonArray("symptoms")[0].asJsonObject
            assertTrue(text, text.contains(said.get("description").asString))
        }
    }

    @Test
    fun theYinYangResultDrawsTheServersStatesAndSendsFeedback() {
        shownResult()
        val result = stored()
        val screen = openFor(ResultsYYActivity::class.java, result)
        val image = screen.findViewById<YYView>(R.id.yin_yang_view)
        settle { image.drawable != null }
        val body = result.analysis!!.yinYang.getValue("body")
        val spirit = result.analysis!!.yinYang.getValue("spirit")
        // The drawable is named after both states. For example, body state 1 and spirit state 2
        // give ic_b1_s2.
        val expected = screen.resources.getIdentifier("ic_b${body.state}_s${spirit.state}", "drawable", screen.packageName)
        assertEquals(expected, shadowOf(image.drawable).createdFromResId)

        // Takes the resumed page that has the feedback button, since the screen holds more than
        // one fragment.
        val page = screen.supportFragmentManager.fragments.first { it.isResumed && it.view?.findViewById<View>(R.id.btn_send_feedback) != null }.requireView()
        val code = Catalogue.yinYang("body", body, null, emptyMap()).getAsJsonArray("symptoms")[0].asJsonObject.get("code").asString
        page.findViewById<View>(R.id.cb_yin_yang_adequate).performClick()
        page.findViewById<View>(R.id.btn_send_feedback).performClick()
        // Checking "adequate" and sending stores CONFIRMED under body and the code of the first
        // body symptom. The diet layout is then shown.
        settle { synchronized(server.store) { result.feedback["body"]?.get(code) != null } }
        assertEquals("CONFIRMED", result.feedback.getValue("body").getValue(code).asString)
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.ll_regular_care_diet).visibility)
    }

    @Test
    fun theSoundOfAKeptWaveIsMadePlayedWithTheBarsAndShared() {
        shownResult()
        val result = stored()
        val file = File(app.getExternalFilesDir(null), "${result.wave.id}.wav")
        // The media player shadow is told the file lasts 60000 ms, which is why the duration reads
        // "00:60". Storage permissions are granted before the screen starts.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.fromFile(file)), ShadowMediaPlayer.MediaInfo(60_000, 0))
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        val screen = start(ResultsSoundActivity::class.java, Intent(app, ResultsSoundActivity::class.java)
            .putExtra(ExtraKey.RESULT_ID.name, result.id).putExtra(ExtraKey.RESEARCH_ID.name, result.wave.id))
        settle { screen.findViewById<TextView>(R.id.tv_duration).text.toString() == "00:60" }
        val samples = result.wave.body.getAsJsonObject("lhand").getAsJsonArray("items").size()
        assertEquals("RIFF", String(file.readBytes().copyOf(4)))
        // The WAV file is a 44-byte header plus 2 bytes per output sample, at 44100 output samples
        // for every 30 wave samples. For 1800 samples (60 s) that is 44 + 2 × 2646000 = 5292044
        // bytes.
        assertEquals(44L + 2L * samples * 44100 / 30, file.length())

        screen.click(R.id.btn_play)
        val bars = screen.findViewById<View>(R.id.visualizer)
        assertTrue(bars.isShown)
        // The invalidation flag is cleared first, so a redraw during the next second can only come
        // from playback feeding the bars.
        shadowOf(bars).clearWasInvalidated()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue("the bars are fed the wave", shadowOf(bars).wasInvalidated())

        screen.click(R.id.btn_share)
        val share = started(screen).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("audio/*", share.type)
        // The audio share carries the stream URI of the same WAV file, named after the wave's id.
        assertTrue(share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM).toString().endsWith("${result.wave.id}.wav"))
    }
}
