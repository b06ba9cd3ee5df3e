/*
 * Buys measurements from the account balance on the purchase screen, started with a unit price of
 * 199 in MEASUREMENT_PRICE. With a short balance, buying shows a dialog whose positive button
 * opens subscription payments carrying the cost. After the balance is set to 1000, the same button
 * completes the purchase and finishes the screen.
 */
package com.allalor.project.presentation.ui.activities

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import com.allalor.project.JobHost
import com.allalor.project.domain.entities.ExtraKey
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.nlpproject.omnio.R
import stubserver.Credit
import stubserver.Wire

/** J43 the older purchase of measurements from the balance. */
class PurchaseTest : JobHost() {

    @Test
    fun aShortBalanceLeadsToTopUpAndEnoughBuysTheChosenNumber() {
        signIn()
        server.store.setPlanForTest("user@example.com", Wire.Plan.STANDARD)
        val screen = start(PurchaseActivity::class.java, Intent(app, PurchaseActivity::class.java).putExtra(ExtraKey.MEASUREMENT_PRICE.name, 199L))
        screen.findViewById<TabLayout>(R.id.tab_layout).getTabAt(2)!!.select()
        // 597 = 199 × 3, so selecting tab index 2 chooses three measurements.
        assertEquals(597L, screen.binding.measurementCostModel!!.price)

        screen.findViewById<View>(R.id.btn_buy).performClick()
        settle { ShadowDialog.getLatestDialog()?.isShowing == true }
        press(DialogInterface.BUTTON_POSITIVE)
        val payments = shadowOf(screen).nextStartedActivity
        assertEquals(SubscriptionPaymentsActivity::class.java.name, payments.component!!.className)
        // The payments screen gets the full chosen cost, 597, in the COST extra.
        assertEquals(597L, payments.getLongExtra(ExtraKey.COST.name, 0))

        server.store.setBalanceForTest("user@example.com", 1000)
        screen.findViewById<View>(R.id.btn_buy).performClick()
        settle { screen.isFinishing }
        assertEquals(13L, server.store.account("user@example.com")!!.left.getValue(Credit.TESTS))
        // 1000 − 597 = 403 is left on the balance, and the TESTS credits read 13 after the
        // purchase.
        assertEquals(403L, server.store.account("user@example.com")!!.balance)
    }
}
