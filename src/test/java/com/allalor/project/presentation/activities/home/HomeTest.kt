/*
 * Checks the home screen after sign-in: the profile header, what the diagnostics button does for
 * each plan and role, the drawer links, logout and the support links. Each test shapes the account
 * first, through user(), setPlanForTest, addCreditsForTest or the role, and only then opens a
 * fresh screen with home(), because those changes are read when the screen starts. Results are
 * checked through cached prefs, the shown dialog message and the intent each action starts.
 * Dialogs are answered with press, and started() or follow() pick up the next screen.
 */
package com.allalor.project.presentation.activities.home

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.content.edit
import com.allalor.project.HomeHost
import com.allalor.project.domain.entities.ExtraKey
import com.allalor.project.domain.entities.cache.CacheKey
import com.allalor.project.domain.entities.enums.BillType
import com.allalor.project.presentation.activities.history.views.HistoryActivity
import com.allalor.project.presentation.activities.home.views.HomeActivity
import com.allalor.project.presentation.activities.payment.views.PaymentActivity
import com.allalor.project.presentation.activities.settings.views.SettingsActivity
import com.allalor.project.presentation.activities.subscriptions.views.SubscriptionsActivity
import com.allalor.project.presentation.activities.userdevices.views.UserDevicesActivity
import com.allalor.project.presentation.ui.activities.HelpActivity
import com.allalor.project.presentation.ui.activities.MeasurementInstructionActivity
import com.allalor.project.presentation.ui.activities.SigninActivity
import com.allalor.project.presentation.ui.activities.SubscriptionPaymentsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import ru.nlpproject.omnio.R
import stubserver.Credit
import stubserver.Wire

/** J11 home after sign-in, J12 logout and support. */
class HomeTest : HomeHost() {

    /**
     * Taps the diagnostics button and lets the screen's work finish, so that a dialog or a started
     * intent is ready to check.
     */
    private fun measure(home: HomeActivity) {
        home.findViewById<View>(R.id.btn_diagnostics).performClick()
        settle()
    }

    @Test
    fun homeShowsTheProfileAndOffersTheUnpaidUserALocalMeasurement() {
        user("Anna Lee")
        val home = home()

        assertEquals("Anna Lee", home.findViewById<TextView>(R.id.tv_user_full_name).text.toString())
        assertEquals(View.GONE, home.findViewById<View>(R.id.iv_profi).visibility)
        // The plan and its expiry date are cached in prefs on load; logout later resets both.
        assertEquals("FREE", prefs.getString(CacheKey.NOTIFICATION_SUBSCRIPTION_PLAN.name, null))
        assertFalse(prefs.getString(CacheKey.NOTIFICATION_SUBSCRIPTION_DATE_EXPIRE.name, "")!!.isEmpty())
        assertFalse(prefs.getBoolean("firstStart", true))

        measure(home)
        // A free user gets the tariff dialog, and its positive button still allows a measurement
        // kept only on the phone, marked by the IS_LOCAL_RESEARCH extra.
        assertEquals(app.getString(R.string.dialog_inappropriate_tariff_message), message())
        press(DialogInterface.BUTTON_POSITIVE)
        val instructions = started(home)
        assertEquals(MeasurementInstructionActivity::class.java.name, instructions.component!!.className)
        assertTrue(instructions.getBooleanExtra(ExtraKey.IS_LOCAL_RESEARCH.name, false))
    }

    @Test
    fun theOtherButtonOpensPlansForAFreePlanAndPaymentForAPaidOneWithoutMeasurements() {
        val account = user()
        var home = home()
        measure(home)
        // For a free plan the neutral button leads to the plans screen.
        press(DialogInterface.BUTTON_NEUTRAL)
        assertEquals(SubscriptionsActivity::class.java.name, started(home).component!!.className)

        server.store.setPlanForTest(account.email, Wire.Plan.STANDARD)
        // Adds the negative of the current TESTS count, leaving a STANDARD plan with zero
        // measurements.
        server.store.addCreditsForTest(account.email, Credit.TESTS, -account.left.getValue(Credit.TESTS))
        // A new screen is needed so that the changed plan and count are read.
        home = home()
        measure(home)
        assertEquals(app.getString(R.string.measurements_purchase_description), message())
        press(DialogInterface.BUTTON_NEUTRAL)
        // Payment is started for a result, so the shadow's for-result queue holds it rather than
        // the plain started one.
        val payment = shadowOf(home).nextStartedActivityForResult
        assertEquals(PaymentActivity::class.java.name, payment.intent.component!!.className)
        assertEquals(BillType.ANALYSIS, payment.intent.getSerializableExtra(ExtraKey.BILL_TYPE.name))
    }

    @Test
    fun aProfessionalWithMeasurementsLeftGoesStraightToTheInstructions() {
        val account = user()
        // The role is changed under the store's lock, like every other direct change to the store.
        synchronized(server.store) { account.role = Wire.Role.PROFESSIONAL }
        server.store.setPlanForTest(account.email, Wire.Plan.PRO_1)
        val home = home()
        // The professional badge shows only for this role; the PRO_1 plan is cached by name.
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.iv_profi).visibility)
        assertEquals("PRO_1", prefs.getString(CacheKey.NOTIFICATION_SUBSCRIPTION_PLAN.name, null))

        measure(home)
        val instructions = started(home)
        assertEquals(MeasurementInstructionActivity::class.java.name, instructions.component!!.className)
        // With measurements left there is no dialog, and the missing extra marks the research as
        // one sent to the server.
        assertFalse(instructions.hasExtra(ExtraKey.IS_LOCAL_RESEARCH.name))
    }

    @Test
    fun offlineTheButtonOffersAMeasurementWithoutTheServer() {
        user()
        // The network is cut and the offline preference set before the screen starts. HomeActivity
        // is started directly here, unlike in the tests that call home().
        offline()
        prefs.edit { putBoolean("pref_offline_mode", true) }
        val home = start(HomeActivity::class.java)
        measure(home)
        assertEquals(app.getString(R.string.offline_dialog_message), message())
        press(DialogInterface.BUTTON_POSITIVE)
        val instructions = started(home)
        assertEquals(MeasurementInstructionActivity::class.java.name, instructions.component!!.className)
        // Even offline, the instructions open without the local-research extra.
        assertFalse(instructions.hasExtra(ExtraKey.IS_LOCAL_RESEARCH.name))
    }

    @Test
    fun theDrawerOpensEachScreen() {
        user()
        val home = home()
        // Each drawer entry maps to the screen it must start; the header opens the devices screen.
        mapOf(
            R.id.history_layout to HistoryActivity::class.java, R.id.subscription_layout to SubscriptionPaymentsActivity::class.java,
            R.id.settings_layout to SettingsActivity::class.java, R.id.help_layout to HelpActivity::class.java,
            R.id.header to UserDevicesActivity::class.java
        ).forEach { (item, screen) ->
            home.findViewById<View>(item).performClick()
            assertEquals(screen.name, started(home).component!!.className)
        }
    }

    @Test
    fun logoutClearsTokensAndPlanAndOpensSignIn() {
        // auto_auth is turned on, and the recommendations count is seeded at 0 so that the reset
        // to 1 on logout can be seen.
        prefs.edit { putBoolean("auto_auth", true); putLong(CacheKey.NOTIFICATION_RECOMMENDATIONS_LEFT.name, 0) }
        val account = user()
        server.store.setPlanForTest(account.email, Wire.Plan.PREMIUM)
        val home = home()
        assertEquals("PREMIUM", prefs.getString(CacheKey.NOTIFICATION_SUBSCRIPTION_PLAN.name, null))

        home.findViewById<View>(R.id.exit_layout).performClick()
        // Confirming the exit clears both tokens to empty strings, sets the plan back to FREE,
        // empties its expiry date, resets the recommendations count to 1 and finishes home.
        press(DialogInterface.BUTTON_POSITIVE)

        assertEquals("", prefs.getString(CacheKey.ACCESS_TOKEN.name, null))
        assertEquals("", prefs.getString(CacheKey.REFRESH_TOKEN.name, null))
        assertEquals("FREE", prefs.getString(CacheKey.NOTIFICATION_SUBSCRIPTION_PLAN.name, null))
        assertEquals("", prefs.getString(CacheKey.NOTIFICATION_SUBSCRIPTION_DATE_EXPIRE.name, null))
        assertEquals(1L, prefs.getLong(CacheKey.NOTIFICATION_RECOMMENDATIONS_LEFT.name, 0))
        assertTrue(home.isFinishing)
        val signin = follow(home)
        assertTrue(signin is SigninActivity)
        // The sign-in screen stays open despite auto_auth, because the tokens are empty.
        assertFalse("with the tokens gone auto sign-in stays on sign-in", signin.isFinishing)
    }

    @Test
    fun supportWritesToTheSupportAddressOrTelegramAndIsHiddenForTheFlaggedAccount() {
        user()
        val home = home()
        assertFalse(prefs.getBoolean("badGuys", false))
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.email_layout).visibility)

        home.findViewById<View>(R.id.email_layout).performClick()
        // The mail intent arrives wrapped in a chooser, so the real SENDTO intent is read from its
        // EXTRA_INTENT.
        val mail = started(home).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals(app.getString(R.string.code_did_not_come_email), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())

        home.findViewById<View>(R.id.telegram_layout).performClick()
        // The Telegram link is the support handle from resources, appended to that fixed URL.
        assertEquals("http://www.telegram.me/" + app.getString(R.string.support_tg), started(home).data.toString())

        // With the badGuys flag set, a newly opened home hides both support entries.
        prefs.edit { putBoolean("badGuys", true) }
        val flagged = home()
        assertEquals(View.GONE, flagged.findViewById<View>(R.id.email_layout).visibility)
        assertEquals(View.GONE, flagged.findViewById<View>(R.id.telegram_layout).visibility)
    }
}
