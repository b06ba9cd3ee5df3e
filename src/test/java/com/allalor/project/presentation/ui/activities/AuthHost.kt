package com.allalor.project.presentation.ui.activities

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.edit
import com.allalor.project.JobHost
import com.allalor.project.domain.entities.cache.CacheKey
import com.google.android.material.textfield.TextInputLayout
import org.junit.Before
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.nlpproject.omnio.R
import stubserver.Account
import stubserver.Session

/** What the sign-in job tests share: accounts the stand-in holds, the forms, what a screen shows. */
abstract class AuthHost : JobHost() {

    /** The language the user chose on the first screen (J01), which later screens keep to; online. */
    @Before
    fun languageChosen() {
        prefs.edit { putString("pref_locale", "en") }
        online()
    }

    fun knownUser(email: String, password: String, gender: Int? = null): Account = synchronized(server.store) {
        server.store.register(email, null).also { it.passwordHash = server.store.hash(password); it.gender = gender }
    }

    fun sessionOf(account: Account): Session = synchronized(server.store) { server.store.sessions.values.single { it.account == account } }

    fun type(screen: Activity, vararg fields: Pair<Int, String>) =
        fields.forEach { (id, text) -> screen.findViewById<EditText>(id).setText(text) }

    fun click(screen: Activity, id: Int) = screen.findViewById<View>(id).performClick()

    fun signIn(screen: SigninActivity, email: String, password: String) {
        type(screen, R.id.et_login to email, R.id.et_password to password)
        click(screen, R.id.btn_login)
    }

    /** Signs in a user who has no gender yet and goes on to the profile form sign-in opens. */
    fun profileAfterSignIn(email: String, password: String): ProfileActivity {
        val signin = start(SigninActivity::class.java)
        signIn(signin, email, password)
        return start(ProfileActivity::class.java, opened(signin))
    }

    fun fillProfile(screen: ProfileActivity, name: String, age: String, gender: Int? = null) {
        type(screen, R.id.et_name to name, R.id.et_age to age)
        gender?.let { click(screen, it) }
        click(screen, R.id.btn_next)
    }

    /** The app's screen [screen] opens next, once the app's requests have come back. */
    fun opened(screen: Activity): Intent {
        var next: Intent? = null
        settle(10000) {
            next = generateSequence { shadowOf(screen).nextStartedActivity }.firstOrNull { it.component != null }
            next != null
        }
        return next!!
    }

    fun Intent.opens(activity: Class<out Activity>) = component?.className == activity.name

    /** The message of the dialog shown last, once one is shown. */
    fun dialogMessage(): String {
        settle(10000) { ShadowDialog.getLatestDialog()?.isShowing == true }
        return ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString()
    }

    fun fieldError(screen: Activity, id: Int): CharSequence? =
        (screen.findViewById<View>(id).parent.parent as TextInputLayout).error

    fun stored(key: CacheKey): String? = prefs.getString(key.name, null)
}
