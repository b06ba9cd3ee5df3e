package com.allalor.project

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.core.content.edit
import androidx.preference.PreferenceManager
import com.allalor.project.domain.entities.cache.CacheKey
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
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

    /** Gives the device a network with internet, which the app checks before each call. */
    fun online() {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        })
    }

    /** Takes the internet away from the device's network, as [online] gave it. */
    fun offline() {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance())
    }

    /**
     * Signs [email] in, online, as the language choice and the app's sign-in leave a user (the
     * device's language kept, an account on the stand-in, its refresh token and the server's address
     * stored); the first call takes its access token by /refresh.
     */
    fun signIn(email: String = "user@example.com") {
        online()
        val session = synchronized(server.store) {
            server.store.signIn(server.store.account(email) ?: server.store.register(email, null), "device-1", null, null)
        }
        prefs.edit {
            putString("pref_locale", app.resources.configuration.locales[0].language)
            putString(CacheKey.DEVICE_ID.name, session.deviceId)
            putString(CacheKey.REFRESH_TOKEN.name, session.refresh)
            putString(CacheKey.BACK_URL.name, server.settings.back)
        }
    }

    /** The activity that [from] started last, started as Android would. */
    fun follow(from: Activity): Activity {
        val next = shadowOf(from).nextStartedActivity
        assertTrue("${from.javaClass.simpleName} started nothing", next != null)
        return start(Class.forName(next.component!!.className).asSubclass(Activity::class.java), next)
    }

    /** The class and extras of what [from] started last, taken off its queue. */
    fun started(from: Activity): Intent = shadowOf(from).nextStartedActivity.also {
        assertTrue("${from.javaClass.simpleName} started nothing", it != null)
    }

    /** The dialog the app showed last (its dialogs are AppCompat alert dialogs), still open. */
    fun dialog(): AlertDialog {
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue("no dialog is open", dialog is AlertDialog && dialog.isShowing)
        return dialog as AlertDialog
    }

    fun message() = dialog().findViewById<TextView>(android.R.id.message)!!.text.toString()

    /** Presses [button] of the dialog shown last; the dialog hands the press on through the main looper. */
    fun press(button: Int) {
        dialog().getButton(button).performClick()
        settle()
    }

    /** Every text of the views under [view], shown or not. */
    fun texts(view: View): List<String> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else listOfNotNull((view as? TextView)?.text?.toString())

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
