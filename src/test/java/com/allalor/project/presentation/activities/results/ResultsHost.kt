package com.allalor.project.presentation.activities.results

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.FileProvider
import com.allalor.project.JobHost
import com.allalor.project.data.repositories.DatabaseRepository
import com.allalor.project.domain.entities.ExtraKey
import com.allalor.project.domain.entities.SignalSample
import com.allalor.project.domain.entities.remotes.pulse.PulseItems
import com.allalor.project.presentation.activities.results.views.ResultsActivity
import com.allalor.project.presentation.ui.activities.MarkActivity
import org.junit.Before
import org.robolectric.Shadows.shadowOf
import ru.nlpproject.omnio.R
import stubserver.Credit
import stubserver.Reading
import stubserver.Result
import io.reactivex.schedulers.Schedulers
import java.time.Duration
import kotlin.math.PI
import kotlin.math.sin

/** The steps before a result: a measurement kept on the phone, its mark, and the result screen. */
abstract class ResultsHost : JobHost() {

    /** [email]'s user of the stand-in, signed in on this device (JobHost.signIn). */
    fun signedIn(email: String = "user@example.com"): String {
        signIn(email)
        return email
    }

    /**
     * One hand's wave as the camera leaves it: [seconds] of samples at 30 a second (times in
     * nanoseconds), a beat of 1.2 Hz whose strength changes by third of the recording as [thirds] says.
     */
    fun wave(vararg thirds: Double, seconds: Int = 60): PulseItems {
        val count = seconds * 30
        return PulseItems(List(count) { i ->
            val t = i / 30.0
            SignalSample(i * 33_333_333L, 100 + 20 * thirds[minOf(2, i * 3 / count)] * sin(2 * PI * 1.2 * t))
        })
    }

    /** Both hands measured and kept in Room as the capture screen keeps them, left hand first. */
    fun measured(left: PulseItems = wave(0.6, 1.4, 1.0), right: PulseItems = wave(1.0, 0.7, 1.3)) {
        DatabaseRepository().upsertLastResearchPulseItems(left, false).subscribeOn(Schedulers.io()).blockingGet()
        DatabaseRepository().upsertLastResearchPulseItems(right, true).subscribeOn(Schedulers.io()).blockingGet()
    }

    /** The mark chosen after the measurement; the screen the mark screen opens then. */
    fun marked(): Activity {
        val mark = start(MarkActivity::class.java)
        mark.findViewById<View>(R.id.btn_11).performClick()
        settle { shadowOf(mark).peekNextStartedActivity() != null }
        return follow(mark)
    }

    /** A signed-in user with a measurement to spend measures, marks, and sees the result. */
    fun shownResult(email: String = signedIn()): ResultsActivity {
        server.store.addCreditsForTest(email, Credit.TESTS, 1)
        measured()
        val results = marked() as ResultsActivity
        results.settleResult()
        return results
    }

    fun ResultsActivity.settleResult() = settle { supportFragmentManager.findFragmentByTag("HealthKeyInfoFragment") != null }

    /** The result the stand-in keeps last, and the organs it shows (the 12 on a premium plan). */
    fun stored(): Result = synchronized(server.store) { server.store.results.values.maxByOrNull { it.id }!! }

    fun Result.organs(): Map<String, Reading> = if (premium) analysis!!.premium else analysis!!.basic

    /** The screen [activity] as a caller opens it for [result]. */
    fun <T : Activity> openFor(activity: Class<T>, result: Result): T =
        start(activity, Intent(app, activity).putExtra(ExtraKey.RESULT_ID.name, result.id))

    /** Each test has its own external files folder; the file provider keeps the roots it read first. */
    @Before
    fun forgetSharedRoots() = (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()

    /** Every text the views under [view] show, joined by new lines. */
    fun shownText(view: View): String = when (view) {
        is TextView -> if (view.visibility == View.VISIBLE) view.text.toString() else ""
        is ViewGroup -> if (view.visibility == View.VISIBLE) (0 until view.childCount).joinToString("\n") { shownText(view.getChildAt(it)) } else ""
        else -> ""
    }

    /** What [activity] shows once its next frame is laid out. */
    fun shownText(activity: Activity): String {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        return shownText(activity.window.decorView)
    }

    fun Activity.click(id: Int) = findViewById<View>(id).performClick()

    fun Activity.shows(id: Int) = findViewById<View>(id).isShown
}
