package com.allalor.project

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.os.Looper
import androidx.preference.PreferenceManager
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/**
 * What the job tests share: the app as its host starts it (its application from the manifest),
 * the backend stand-in of stubs/server in place of the app's servers, and the steps of a user
 * going from screen to screen.
 */
@RunWith(RobolectricTestRunner::class)
abstract class JobHost {
    val server: StubServer = StubServer().start().install()
    val app = RuntimeEnvironment.getApplication()
    val prefs: SharedPreferences get() = PreferenceManager.getDefaultSharedPreferences(app)

    @After
    fun stopServer() = server.close()

    fun <T : Activity> start(activity: Class<T>, intent: Intent = Intent(app, activity)): T =
        Robolectric.buildActivity(activity, intent).setup().get().also { settle() }

    /** The activity that [from] started last, started as Android would. */
    fun follow(from: Activity): Activity {
        val next = shadowOf(from).nextStartedActivity
        assertTrue("${from.javaClass.simpleName} started nothing", next != null)
        return start(Class.forName(next.component!!.className).asSubclass(Activity::class.java), next)
    }

    /** Runs the main looper until [done] holds, while the app's background work comes back. */
    fun settle(timeoutMs: Long = 5000, done: () -> Boolean = { true }) {
        val end = System.currentTimeMillis() + timeoutMs
        do {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        } while (System.currentTimeMillis() < end)
        assertTrue("the app did not get there in time", done())
    }
}
