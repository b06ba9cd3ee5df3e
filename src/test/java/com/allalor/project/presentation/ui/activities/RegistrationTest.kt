/*
 * Runs the registration screen in two modes. With USE_REGISTRATION true, a new address gets a
 * mailed code and, once it is confirmed, an account, tokens and the profile screen. Reached from
 * the sign-in restore link, the same form sets a new password for a known user and opens Home.
 * requestCode and confirm are used in that order: the first waits for the code field to appear,
 * and the second types the code the server store generated, read back with codeForTest.
 */
package com.allalor.project.presentation.ui.activities

import android.content.Intent
import android.view.View
import com.allalor.project.domain.entities.ExtraKey
import com.allalor.project.domain.entities.cache.CacheKey
import com.allalor.project.presentation.activities.home.views.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.nlpproject.omnio.R

/** J05 registration with an e-mailed code and J06 password recovery. */
class RegistrationTest : AuthHost() {

    /**
     * The boolean extra picks the registration mode. The recovery test instead follows the screen
     * that the sign-in link opens.
     */
    private fun registration(useRegistration: Boolean) = start(
        RegistrationActivity::class.java,
        Intent(app, RegistrationActivity::class.java).putExtra(ExtraKey.USE_REGISTRATION.name, useRegistration)
    )

    /** Gives e-mail and password, asks for the code and waits for the code form. */
    private fun requestCode(screen: RegistrationActivity, email: String, password: String) {
        type(screen, R.id.et_login to email, R.id.et_password to password)
        click(screen, R.id.btn_registration)
        // The larger settle limit allows for the server round trip, because the code field does
        // not exist until then and findViewById returns null.
        settle(10000) { screen.findViewById<View>(R.id.et_code) != null }
    }

    private fun confirm(screen: RegistrationActivity, code: String) {
        type(screen, R.id.et_code to code)
        click(screen, R.id.btn_confirm_code)
    }

    @Test
    fun aNewUserRegistersWithTheMailedCodeAndGoesToTheProfile() {
        val screen = registration(true)
        requestCode(screen, "new@example.org", "secret-12")
        confirm(screen, server.store.codeForTest("new@example.org")!!)

        assertTrue(opened(screen).opens(ProfileActivity::class.java))
        val account = server.store.account("new@example.org")!!
        // The account's hash must equal the server's hash of the typed password. The stored
        // refresh token and back URL must be the ones issued for this account's session.
        assertEquals(server.store.hash("secret-12"), account.passwordHash)
        assertEquals(sessionOf(account).refresh, stored(CacheKey.REFRESH_TOKEN))
        assertEquals(server.settings.back, stored(CacheKey.BACK_URL))
    }

    @Test
    fun aWrongCodeShowsTheCodeErrorAndRegistersNobody() {
        val screen = registration(true)
        requestCode(screen, "new@example.org", "secret-12")
        val code = server.store.codeForTest("new@example.org")!!
        // Picks a six-digit code sure to differ from the real one: 222222 if the real code is
        // 111111, otherwise 111111.
        confirm(screen, if (code == "111111") "222222" else "111111")

        assertEquals(app.getString(R.string.code_dialog_message_3), dialogMessage())
        // No account exists after a wrong code, so an account is created only on confirmation.
        assertNull(server.store.account("new@example.org"))
    }

    @Test
    fun theRestoreLinkSetsANewPasswordAndSignsIn() {
        val account = knownUser("ida@example.org", "old-secret", gender = 2)
        val signin = start(SigninActivity::class.java)
        click(signin, R.id.tv_restore_password)
        val screen = follow(signin) as RegistrationActivity
        // The restore link opens the same activity under the password recovery title.
        assertEquals(app.getString(R.string.password_recovery), screen.findViewById<android.widget.TextView>(R.id.toolbar_title).text)

        requestCode(screen, "ida@example.org", "new-secret")
        confirm(screen, server.store.codeForTest("ida@example.org")!!)

        assertTrue(opened(screen).opens(HomeActivity::class.java))
        // The existing account object now holds the new password's hash.
        assertEquals(server.store.hash("new-secret"), account.passwordHash)
        assertEquals(sessionOf(account).refresh, stored(CacheKey.REFRESH_TOKEN))
    }
}
