/*
 * Runs the language choice and agreement screens from the launcher on, with the device language
 * set to German by the Config qualifier, which the test treats as a language the list does not
 * offer. SelectLanguageActivity stores the pick in pref_locale and goes on to AgreementActivity. A
 * saved language makes it forward at once. AgreementActivity stores agreement_accepted and opens
 * registration on a first start. Once firstStart is false, it finishes by itself and opens
 * sign-in.
 */
package com.allalor.project.presentation.ui.activities

import android.view.View
import android.view.ViewGroup
import androidx.core.content.edit
import androidx.recyclerview.widget.RecyclerView
import com.allalor.project.JobHost
import com.allalor.project.domain.entities.ExtraKey
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.nlpproject.omnio.R

/** J01 language choice and J02 agreement, from the launcher on. */
@Config(qualifiers = "de")
class OnboardingTest : JobHost() {

    @Test
    fun anUnlistedSystemLanguageShowsTheListAndThePickIsKept() {
        val screen = start(SelectLanguageActivity::class.java)
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view)
        // The list shows one row for each entry of the lang_options array.
        assertEquals(app.resources.getStringArray(R.array.lang_options).size, list.adapter!!.itemCount)

        (list.findViewHolderForAdapterPosition(1)!!.itemView as ViewGroup).getChildAt(0).performClick()
        // Clicking the first child of row 1 picks it, and next stores that pick, "ru" with this
        // list.
        screen.findViewById<View>(R.id.btn_next).performClick()

        assertEquals("ru", prefs.getString("pref_locale", null))
        assertTrue(follow(screen) is AgreementActivity)
    }

    @Test
    fun aSavedLanguageForwardsByItself() {
        prefs.edit { putString("pref_locale", "zh") }
        val screen = start(SelectLanguageActivity::class.java)
        // A stored "zh" makes the screen finish and open the agreement without showing the list.
        assertTrue(screen.isFinishing)
        assertEquals(AgreementActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun theVisionToggleSwitchesTheLayoutAndBack() {
        var screen = start(SelectLanguageActivity::class.java)
        // nav_resize is clicked through the shadow's menu. The screen is then started again to
        // read the layout the isResize flag selects.
        shadowOf(screen).clickMenuItem(R.id.nav_resize)
        screen = start(SelectLanguageActivity::class.java)
        assertTrue(prefs.getBoolean("isResize", false))
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.to_normal_mode).visibility)

        // to_normal_mode turns the flag off, and a fresh start hides that button again.
        screen.findViewById<View>(R.id.to_normal_mode).performClick()
        screen = start(SelectLanguageActivity::class.java)
        assertFalse(prefs.getBoolean("isResize", true))
        assertEquals(View.GONE, screen.findViewById<View>(R.id.to_normal_mode).visibility)
    }

    @Test
    fun acceptingOnFirstStartOpensRegistrationThenSignInLater() {
        var agreement = start(AgreementActivity::class.java)
        // Accepting stores agreement_accepted and opens registration with USE_REGISTRATION set.
        agreement.findViewById<View>(R.id.btnAcceptAgreemnt).performClick()
        assertTrue(prefs.getBoolean("agreement_accepted", false))
        val registration = shadowOf(agreement).nextStartedActivity
        assertEquals(RegistrationActivity::class.java.name, registration.component!!.className)
        assertTrue(registration.getBooleanExtra(ExtraKey.USE_REGISTRATION.name, false))

        // With firstStart false, the agreement finishes on its own and goes to sign-in.
        prefs.edit { putBoolean("firstStart", false) }
        agreement = start(AgreementActivity::class.java)
        assertTrue("a second start skips the agreement", agreement.isFinishing)
        assertEquals(SigninActivity::class.java.name, shadowOf(agreement).nextStartedActivity.component!!.className)
    }

    @Test
    fun quittingClosesWithoutAccepting() {
        val agreement = start(AgreementActivity::class.java)
        // Quitting finishes the screen and leaves agreement_accepted false.
        agreement.findViewById<View>(R.id.btnQuitAgreement).performClick()
        assertTrue(agreement.isFinishing)
        assertFalse(prefs.getBoolean("agreement_accepted", false))
    }
}
