/*
 * Exercises the sign-in screen with e-mail and with Google. E-mail sign-in with the right password
 * stores the refresh token, the back URL and an access token the server maps to that session, then
 * opens Home. Empty fields fail local format checks, and a wrong password shows a dialog without
 * creating a session. For Google, answerGoogle plays back the result of the activity the screen
 * started, with an account built from the server's ID token or with none. The tests check that a
 * new account goes to the profile from either screen and that a cancel changes nothing.
 */
package com.allalor.project.presentation.ui.activities

import android.app.Activity
import android.content.Intent
import com.allalor.project.domain.entities.ExtraKey
import com.allalor.project.domain.entities.cache.CacheKey
import com.allalor.project.presentation.activities.home.views.HomeActivity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import ru.nlpproject.omnio.R

/** J03 e-mail sign-in and J04 Google sign-in. */
class SignInTest : AuthHost() {

    @Test
    fun aKnownUserSignsInWithEmailAndGoesHome() {
        val account = knownUser("ida@example.org", "secret-12", gender = 2)
        val screen = start(SigninActivity::class.java)
        signIn(screen, "ida@example.org", "secret-12")

        assertTrue(opened(screen).opens(HomeActivity::class.java))
        // Signing in finishes the sign-in screen as well as opening Home.
        assertTrue(screen.isFinishing)
        val session = sessionOf(account)
        assertEquals(session.refresh, stored(CacheKey.REFRESH_TOKEN))
        assertEquals(server.settings.back, stored(CacheKey.BACK_URL))
        assertEquals(session, server.store.access[stored(CacheKey.ACCESS_TOKEN)]!!.session)
    }

    @Test
    fun aWrongPasswordShowsTheLoginDialogAndAnEmptyFormSendsNothing() {
        knownUser("ida@example.org", "secret-12", gender = 2)
        val screen = start(SigninActivity::class.java)
        // Clicking with both fields empty fails the format check on each field, as the next two
        // asserts show.
        click(screen, R.id.btn_login)
        assertEquals(app.getString(R.string.error_email_format), fieldError(screen, R.id.et_login))
        assertEquals(app.getString(R.string.error_password_format), fieldError(screen, R.id.et_password))

        signIn(screen, "ida@example.org", "secret-13")
        assertEquals(app.getString(R.string.login_dialog_message_1), dialogMessage())
        // A wrong password opens no session on the server and starts no activity.
        assertTrue(server.store.sessions.isEmpty())
        assertNull(shadowOf(screen).nextStartedActivity)
    }

    /** Answers the Google sign-in [screen] asked for as Google Sign-In would, with [account] or none. */
    private fun answerGoogle(screen: Activity, account: GoogleSignInAccount?) {
        val request = shadowOf(screen).nextStartedActivityForResult
        // The request code and the idTokenClientId extra must match what the screen asked for, and
        // the client id must come from the server settings.
        assertEquals(1100, request.requestCode)
        assertEquals(server.settings.googleClientId, request.intent.getStringExtra("idTokenClientId"))
        // A successful answer carries the account under GoogleSignIn.EXTRA_ACCOUNT with RESULT_OK.
        // A null account gives RESULT_CANCELED with an empty intent.
        val result = Intent().also { if (account != null) it.putExtra(GoogleSignIn.EXTRA_ACCOUNT, account) }
        shadowOf(screen).receiveResult(request.intent, if (account != null) Activity.RESULT_OK else Activity.RESULT_CANCELED, result)
    }

    @Test
    fun aGoogleAccountSignsInFromSignInAndFromRegistration() {
        val signin = start(SigninActivity::class.java)
        click(signin, R.id.google_auth)
        // The ID token named Gil makes the server create the account with that full name, and a
        // new account goes to the profile screen.
        answerGoogle(signin, GoogleSignInAccount(server.googleIdTokenForTest("gil@example.org", "Gil")))
        assertTrue(opened(signin).opens(ProfileActivity::class.java))
        val account = server.store.account("gil@example.org")!!
        assertEquals("Gil", account.fullName)
        assertEquals(sessionOf(account).refresh, stored(CacheKey.REFRESH_TOKEN))

        val registration = start(
            RegistrationActivity::class.java,
            Intent(app, RegistrationActivity::class.java).putExtra(ExtraKey.USE_REGISTRATION.name, true)
        )
        click(registration, R.id.google_auth)
        // This token carries no name, yet the account is still created and its refresh token
        // stored.
        answerGoogle(registration, GoogleSignInAccount(server.googleIdTokenForTest("kim@example.org")))
        assertTrue(opened(registration).opens(ProfileActivity::class.java))
        assertEquals(sessionOf(server.store.account("kim@example.org")!!).refresh, stored(CacheKey.REFRESH_TOKEN))
    }

    @Test
    fun aCancelledGoogleSignInStaysOnTheScreenWithItsCode() {
        val screen = start(SigninActivity::class.java)
        click(screen, R.id.google_auth)
        answerGoogle(screen, null)
        settle()
        // A cancelled answer is shown as a toast with its status code, and no account is created.
        assertEquals("GoogleAuth error: 12501", ShadowToast.getTextOfLatestToast())
        assertTrue(server.store.accounts.isEmpty())
        assertFalse(screen.isFinishing)
    }
}
