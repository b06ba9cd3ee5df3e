package com.allalor.project.background

import android.app.Activity
import android.widget.EditText
import androidx.core.content.edit
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.allalor.project.JobHost
import com.allalor.project.core.app.YYApplication
import com.allalor.project.presentation.ui.activities.SigninActivity
import org.junit.Before
import org.robolectric.Shadows.shadowOf
import ru.nlpproject.omnio.R

/**
 * Jobs the system starts in the background, on a device that is online and whose user picked the
 * language on the launcher: WorkManager as the app
 * configures it (its Dagger worker factory), made afresh for each test's application, as its
 * static instance would otherwise keep the first test's.
 */
abstract class BackgroundHost : JobHost() {

    @Before
    fun freshWorkManager() {
        prefs.edit { putString("pref_locale", "en") }
        online()
        val configuration = (app as YYApplication).getWorkManagerConfiguration()
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, configuration, WorkManagerTaskExecutor(configuration.taskExecutor), true))
    }

    /** Runs the main looper until [count] works of [workerClass] have been enqueued and have finished. */
    fun settleWork(workerClass: Class<*>, count: Int = 1) = settle(10_000) {
        WorkManager.getInstance(app).getWorkInfosByTag(workerClass.name).get().let { works ->
            works.size == count && works.all { it.state.isFinished }
        }
    }

    /** A user of the stand-in signs in on the sign-in screen; returns the screen it opens. */
    fun signInToHome(email: String): Activity {
        val signin = start(SigninActivity::class.java)
        synchronized(server.store) {
            server.store.register(email, null).apply { passwordHash = server.store.hash("secret1"); gender = 1 }
        }
        signin.findViewById<EditText>(R.id.et_login).setText(email)
        signin.findViewById<EditText>(R.id.et_password).setText("secret1")
        signin.findViewById<android.view.View>(R.id.btn_login).performClick()
        settle { shadowOf(signin).peekNextStartedActivity() != null }
        return follow(signin)
    }
}
