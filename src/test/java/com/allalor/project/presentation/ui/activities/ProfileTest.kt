/*
 * Checks the profile form reached after sign-in. Valid input sends name, age and gender to the
 * server and opens Home, while a missing gender or an age under 14 is stopped on the device.
 * Account fields are read while holding server.store's lock.
 */
package com.allalor.project.presentation.ui.activities

import com.allalor.project.presentation.activities.home.views.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast
import ru.nlpproject.omnio.R

/** J07 the profile a new user fills in after signing up. */
class ProfileTest : AuthHost() {

    @Test
    fun aNewUserGivesNameAgeAndGenderAndGoesHome() {
        val account = knownUser("ida@example.org", "secret-12")
        val screen = profileAfterSignIn("ida@example.org", "secret-12")
        fillProfile(screen, "Ida", "34", R.id.btn_radio_female)

        assertTrue(opened(screen).opens(HomeActivity::class.java))
        synchronized(server.store) {
            assertEquals("Ida", account.fullName)
            assertEquals(34, account.age)
            // Choosing btn_radio_female stores gender 2 on the account.
            assertEquals(2, account.gender)
        }
    }

    @Test
    fun noGenderOrAnAgeUnder14IsRefusedBeforeAnyRequest() {
        val account = knownUser("ida@example.org", "secret-12")
        val screen = profileAfterSignIn("ida@example.org", "secret-12")
        fillProfile(screen, "Ida", "34")
        // With no gender button chosen, the form shows a toast instead of sending.
        assertEquals(app.getString(R.string.profile_message_choose_gender), ShadowToast.getTextOfLatestToast())

        fillProfile(screen, "Ida", "13", R.id.btn_radio_male)
        assertEquals(app.getString(R.string.error_incorrect_age), fieldError(screen, R.id.et_age))
        // settle lets pending work run, so a request sent by mistake would show here. The screen
        // stays open and the server-side name stays null.
        settle()
        assertFalse(screen.isFinishing)
        synchronized(server.store) { assertNull(account.fullName) }
    }
}
