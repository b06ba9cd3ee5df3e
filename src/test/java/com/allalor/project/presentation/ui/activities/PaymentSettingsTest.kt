/*
 * Drives the payment settings screen against the test server that JobHost holds, and checks that
 * the auto-renewal switch reaches the server account only after the leave dialog is confirmed. The
 * first test reaches settings through the subscription payments screen. The second starts settings
 * directly. It checks that leaving with no change finishes at once, and that declining the dialog
 * cancels and leaves the account untouched.
 */
package com.allalor.project.presentation.ui.activities

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import com.allalor.project.JobHost
import com.google.android.material.switchmaterial.SwitchMaterial
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import ru.nlpproject.omnio.R
import stubserver.Wire

/** J40 payment settings: turning auto-renewal on from the subscription screen. */
class PaymentSettingsTest : JobHost() {

    @Test
    fun theRenewalSwitchIsSavedOnLeaving() {
        signIn()
        server.store.setPlanForTest("user@example.com", Wire.Plan.STANDARD)
        val payments = start(SubscriptionPaymentsActivity::class.java)
        // Waits until the screen has bound a subscription model, so the settings button is clicked
        // only after loading.
        settle { payments.binding.subscriptionModel != null }
        payments.findViewById<View>(R.id.btn_settings).performClick()
        val screen = follow(payments) as PaymentSettingsActivity
        val switch = screen.findViewById<SwitchMaterial>(R.id.switch_auto)
        assertFalse(switch.isChecked)

        switch.performClick()
        screen.onBackPressed()
        // Leaving with a changed switch raises a dialog. Its positive button saves, so the screen
        // finishes with RESULT_OK and the account's prolongStep reads 1.
        press(DialogInterface.BUTTON_POSITIVE)
        settle { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals(1, server.store.account("user@example.com")!!.prolongStep)
    }

    @Test
    fun leavingUnchangedOrDecliningSavesNothing() {
        signIn()
        server.store.setPlanForTest("user@example.com", Wire.Plan.STANDARD)
        var screen = start(PaymentSettingsActivity::class.java)
        screen.onBackPressed()
        // With the switch untouched, back finishes the screen at once, and there is no dialog to
        // press.
        assertTrue(screen.isFinishing)

        screen = start(PaymentSettingsActivity::class.java)
        screen.findViewById<SwitchMaterial>(R.id.switch_auto).performClick()
        screen.onBackPressed()
        // The negative button discards the change: the result is RESULT_CANCELED and prolongStep
        // stays 0.
        press(DialogInterface.BUTTON_NEGATIVE)
        settle { screen.isFinishing }
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).resultCode)
        assertEquals(0, server.store.account("user@example.com")!!.prolongStep)
    }
}
