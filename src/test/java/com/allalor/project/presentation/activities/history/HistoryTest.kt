/*
 * Checks that the history screen merges the server's results with researches stored on the phone,
 * newest first, and what a tap on each kind of row does. The helpers seed one result into
 * server.store and one row into AppDatabase. The test then drives HistoryActivity through its
 * adapter rows and onItemClick, and answers each dialog with press. Its steps depend on each other
 * and must run in order: listing, opening the remote result, refusing and then deleting the local
 * one for a free user, and sending a new local research once a STANDARD plan is set and
 * getUserResearches reloads the screen.
 */
package com.allalor.project.presentation.activities.history

import android.content.DialogInterface
import com.allalor.project.JobHost
import com.allalor.project.data.db.AppDatabase
import com.allalor.project.data.db.entities.ResearchEntity
import com.allalor.project.domain.entities.ExtraKey
import com.allalor.project.domain.entities.SignalSample
import com.allalor.project.domain.entities.enums.Mark
import com.allalor.project.domain.entities.remotes.pulse.PulseItems
import com.allalor.project.presentation.activities.history.entities.ResearchType
import com.allalor.project.presentation.activities.history.models.ResearchModel
import com.allalor.project.presentation.activities.history.views.HistoryActivity
import com.allalor.project.presentation.activities.results.views.ResultsActivity
import com.google.gson.JsonObject
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import ru.nlpproject.omnio.R
import stubserver.Analyzer
import stubserver.Credit
import stubserver.Result
import stubserver.Wave
import stubserver.Wire
import org.threeten.bp.OffsetDateTime
import kotlin.math.sin

/** J35 history: the stand-in's results and the researches kept on the phone, newest first. */
class HistoryTest : JobHost() {

    /** A result the stand-in holds for the user, made from a wave a day old. */
    private fun remoteResult(): Long = synchronized(server.store) {
        // The whole builder runs under the store's monitor, the same lock the other tests take
        // around store access, so the new wave and result ids cannot clash with other writers.
        val store = server.store
        val hand = Analyzer.Hand(DoubleArray(256) { sin(it / 6.0) + it % 5 })
        val time = store.now().minusDays(1)
        // Dating both the wave and the result a day back keeps this row older than the local
        // research, which is stamped now, so it sorts second.
        val wave = Wave(store.nextWaveId(), store.account("user@example.com")!!, JsonObject(), time, null)
        // The same hand is passed as both arguments to analyze. The result is filed under its own
        // id, and that id is returned to compare against the adapter rows.
        Result(store.nextId(), wave, time, false, Analyzer.analyze(hand, hand), false).also { store.results[it.id] = it }.id
    }

    /**
     * Reads the adapter's unfiltered source and copies it with toList, so each call sees the rows
     * as they are at that moment.
     */
    private fun rows(screen: HistoryActivity): List<ResearchModel> = screen.adapter.originalDataSource.toList()


    /** A measurement kept on the phone, taken now. */
    private fun localResearch(): Long {
        // 128 samples spaced 10.0 apart on x. The same list serves as both the left and the right
        // hand.
        val samples = PulseItems(List(128) { SignalSample(it * 10.0, sin(it / 5.0)) })
        // The insert runs on the io scheduler and blockingGet waits for the returned row id, so
        // the row exists before the screen is started.
        return AppDatabase.instance!!.researchDao().insertReplace(
            ResearchEntity(pulseItemsLeft = samples, pulseItemsRight = samples, mark = Mark.AFTER_WAKE_UP, timestamp = OffsetDateTime.now())
        ).subscribeOn(Schedulers.io()).blockingGet()
    }

    @Test
    fun listsBothNewestFirstOpensResultsAndGatesSendingALocalOne() {
        signIn()
        val resultId = remoteResult()
        val localId = localResearch()

        val screen = start(HistoryActivity::class.java)
        settle { screen.adapter.itemCount == 2 }
        // The local row, taken now, comes before the remote one from a day ago.
        assertEquals(listOf(ResearchType.LOCAL_DATABASE, ResearchType.REMOTE_DATABASE_SUCCESS), rows(screen).map { it.type })
        assertEquals(listOf(localId, resultId), rows(screen).map { it.id })

        // Row 1 is the remote result, so the tap starts ResultsActivity directly, carrying the
        // result id.
        screen.onItemClick(rows(screen)[1], null)
        val results = shadowOf(screen).nextStartedActivity
        assertEquals(ResultsActivity::class.java.name, results.component!!.className)
        assertEquals(resultId, results.getLongExtra(ExtraKey.RESULT_ID.name, 0))

        // a free user is sent to the plans instead
        screen.onItemClick(rows(screen)[0], null)
        // The first dialog's positive button leads to the short tariff message for a free user;
        // the negative button then closes it.
        press(DialogInterface.BUTTON_POSITIVE)
        assertEquals(app.getString(R.string.dialog_inappropriate_tariff_message_short),
            message())
        press(DialogInterface.BUTTON_NEGATIVE)

        screen.onItemClick(rows(screen)[0], null)
        // Neutral, then positive, takes the deleting path: the next two checks expect the row gone
        // from both the list and the database.
        press(DialogInterface.BUTTON_NEUTRAL)
        press(DialogInterface.BUTTON_POSITIVE)
        settle { screen.adapter.itemCount == 1 }
        assertEquals(0, AppDatabase.instance!!.researchDao().select().subscribeOn(Schedulers.io()).blockingGet().size)

        // with a plan's measurements a stored one is sent after the user agrees to spend one
        val nextId = localResearch()
        server.store.setPlanForTest("user@example.com", Wire.Plan.STANDARD)
        // The plan change on the server only reaches the screen after this reload, which is why
        // the wait also checks the 10 measurements now left.
        screen.getUserResearches()
        settle { screen.adapter.itemCount == 2 && screen.user.subscription?.measurementsLeft == 10L }
        screen.onItemClick(rows(screen)[0], null)
        press(DialogInterface.BUTTON_POSITIVE)
        // Two positive answers, the second agreeing to spend a measurement, start the sending
        // screen with the new research's id.
        press(DialogInterface.BUTTON_POSITIVE)
        val send = shadowOf(screen).nextStartedActivity
        assertEquals(nextId, send.getLongExtra(ExtraKey.RESEARCH_ID.name, 0))
        start(ResultsActivity::class.java, send)
        // Starting ResultsActivity with that intent uploads the research, giving a second result
        // on the server and taking the STANDARD count from 10 to 9.
        settle { server.store.results.size == 2 }
        assertEquals(9L, server.store.account("user@example.com")!!.left.getValue(Credit.TESTS))
    }
}
