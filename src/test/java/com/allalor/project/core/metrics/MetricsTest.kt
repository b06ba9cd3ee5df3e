/*
 * Starts the launcher activity and compares, by event name, what four trackers recorded before and
 * after. Each check drops the events already counted, so only the new ones are compared. The first
 * launch also sends install-time Branch properties, and a second launch shows that the install
 * event is not sent again.
 */
package com.allalor.project.core.metrics

import com.allalor.project.JobHost
import com.allalor.project.presentation.ui.activities.SelectLanguageActivity
import com.amplitude.api.Amplitude
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.my.tracker.MyTracker
import io.branch.referral.Branch
import io.branch.referral.Defines
import org.junit.Assert.assertEquals
import org.junit.Test
import ru.nlpproject.omnio.R

/** J51 analytics: what the launcher sends, to every tracker, and nothing while disabled. */
class MetricsTest : JobHost() {

    /**
     * Event names per tracker, always in the same order, so zipping with an earlier list of sizes
     * pairs each tracker with its own count. Branch names are read from each request's post body.
     */
    private fun sent(): List<List<String>> = listOf(
        Firebase.analytics.events.map { it.first },
        MyTracker.getEvents(),
        Amplitude.getInstance().events,
        Branch.getInstance().requests.map { it.post.getString("name") },
    )

    @Test
    fun theLauncherSendsItsEventsToEveryTrackerWithTheBranchProperties() {
        val before = sent().map { it.size }
        start(SelectLanguageActivity::class.java)
        // The first launch sends session_start and then event_install to every one of the four.
        sent().zip(before).forEach { (events, from) ->
            assertEquals(listOf("session_start", "event_install"), events.drop(from))
        }
        // The last Branch request is a custom event whose custom_data has exactly these six keys.
        val request = Branch.getInstance().requests.last()
        assertEquals(Defines.RequestPath.TrackCustomEvent, request.requestPath)
        val properties = request.post.getJSONObject("custom_data")
        assertEquals(app.getString(R.string.app_name), properties.getString("app"))
        assertEquals("web", properties.getString("source"))
        assertEquals(setOf("plan", "source", "method", "view", "language", "app"), properties.keys().asSequence().toSet())
        assertEquals("web", Firebase.analytics.userProperties["source"])

        // A second launch adds only session_start.
        val again = sent().map { it.size }
        start(SelectLanguageActivity::class.java)
        sent().zip(again).forEach { (events, from) -> assertEquals(listOf("session_start"), events.drop(from)) }
    }

    @Test
    fun withMetricsOffNothingIsSent() {
        // With Metrics.enable false, every list is the same after the launch as before it.
        Metrics.enable = false
        val before = sent()
        start(SelectLanguageActivity::class.java)
        assertEquals(before, sent())
    }
}
