/*
 * Checks how tokens are handled on the profile request. Moving the store's clock past the access
 * token lifetime makes the next request refresh the token and succeed with a new access token for
 * the same session. Signing the session out on the server makes the refresh fail, so the app
 * clears its tokens, opens sign-in as a new task and shows the session dialog there.
 */
package com.allalor.project.presentation.ui.activities

import android.content.Intent
import com.allalor.project.domain.entities.ExtraKey
import com.allalor.project.domain.entities.cache.CacheKey
import com.allalor.project.presentation.activities.home.views.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.nlpproject.omnio.R

/** J08 the session: an expired access token is refreshed; a refused refresh ends the session. */
class SessionTest : AuthHost() {

    @Test
    fun anExpiredAccessTokenIsRefreshedAndTheRequestGoesThrough() {
        val account = knownUser("ida@example.org", "secret-12")
        val screen = profileAfterSignIn("ida@example.org", "secret-12")
        val before = stored(CacheKey.ACCESS_TOKEN)
        // One minute past accessTtl is enough for the token issued at sign-in to have expired.
        server.store.advanceClockForTest(server.settings.accessTtl.plusMinutes(1))
        fillProfile(screen, "Ida", "34", R.id.btn_radio_female)

        assertTrue(opened(screen).opens(HomeActivity::class.java))
        synchronized(server.store) {
            assertEquals(2, account.gender)
            assertNotEquals(before, stored(CacheKey.ACCESS_TOKEN))
            // The new access token maps back to the same session, which shows a refresh happened
            // rather than a new sign-in.
            assertEquals(sessionOf(account), server.store.access[stored(CacheKey.ACCESS_TOKEN)]!!.session)
        }
    }

    @Test
    fun aRefusedRefreshClearsTheTokensAndOpensSignInWithSessionExpired() {
        val account = knownUser("ida@example.org", "secret-12")
        val screen = profileAfterSignIn("ida@example.org", "secret-12")
        // Ending the session on the server invalidates the refresh token before the profile is
        // sent.
        synchronized(server.store) { server.store.signOut(account, sessionOf(account).deviceId) }
        fillProfile(screen, "Ida", "34", R.id.btn_radio_female)

        val signin = opened(screen)
        assertTrue(signin.opens(SigninActivity::class.java))
        assertTrue(signin.getBooleanExtra(ExtraKey.SESSION_EXPIRED.name, false))
        // The new-task and clear-task flags leave sign-in as the only screen in the task.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, signin.flags)
        listOf(CacheKey.ACCESS_TOKEN, CacheKey.REFRESH_TOKEN, CacheKey.BACK_URL).forEach { assertEquals("", stored(it)) }
        // The refused request left the profile unsaved, so gender is still null.
        synchronized(server.store) { assertNull(account.gender) }
        start(SigninActivity::class.java, signin)
        // SigninActivity started from this intent shows the session message dialog.
        assertEquals(app.getString(R.string.session_dialog_message), dialogMessage())
    }
}
