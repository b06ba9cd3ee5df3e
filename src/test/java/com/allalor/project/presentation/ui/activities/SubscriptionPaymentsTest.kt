/*
 * Loads the server account with a plan, a balance of 5000 and one purchase of volume 2, then
 * checks the subscription payments screen. It expects one payment row, the balance figure in the
 * currency template, and the screen each button opens with its extras. The local open helper
 * clicks a button and returns the intent Robolectric recorded as the next started activity.
 */
package com.allalor.project.presentation.ui.activities

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.allalor.project.JobHost
import com.allalor.project.domain.entities.ExtraKey
import com.allalor.project.domain.entities.enums.BillType
import com.allalor.project.presentation.activities.payment.views.PaymentActivity
import com.allalor.project.presentation.activities.promocodes.views.PromocodesActivity
import com.allalor.project.presentation.activities.subscriptions.views.SelectServiceActivity
import com.allalor.project.presentation.activities.subscriptions.views.SubscriptionsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import ru.nlpproject.omnio.R
import stubserver.Billing
import stubserver.Wire
import stubserver.obj

/** J36 subscription and payments: the plan, balance and payments the stand-in holds, and where the buttons lead. */
class SubscriptionPaymentsTest : JobHost() {

    @Test
    fun showsThePlanBalanceAndPaymentsAndOpensEachPart() {
        signIn()
        server.store.setPlanForTest("user@example.com", Wire.Plan.STANDARD)
        server.store.setBalanceForTest("user@example.com", 5000)
        // Billing.purchase runs under the store's lock and records the single payment the list
        // must show.
        synchronized(server.store) { Billing.purchase(server.store, server.store.account("user@example.com")!!, obj("volume" to 2)) }

        val screen = start(SubscriptionPaymentsActivity::class.java)
        val payments = screen.findViewById<RecyclerView>(R.id.recycler_view)
        // Waits until the payment list has loaded exactly one row.
        settle { payments.adapter!!.itemCount == 1 }
        // The expected text formats 46.02 and the euro sign into the same template. Locale.US
        // fixes the decimal separator as a dot.
        assertEquals(String.format(java.util.Locale.US, app.getString(R.string.template_cost_currency), 46.02, "€"),
            screen.findViewById<android.widget.TextView>(R.id.appCompatTextView3).text.toString())

        fun open(button: Int): android.content.Intent {
            screen.findViewById<View>(button).performClick()
            // nextStartedActivity takes the recorded intent off Robolectric's list, so each call
            // sees only the activity its own click started.
            return shadowOf(screen).nextStartedActivity
        }
        // The settings screen must be opened with PROLONGATION false. The default of true makes a
        // missing extra fail the check.
        assertFalse(open(R.id.btn_settings).getBooleanExtra(ExtraKey.PROLONGATION.name, true))
        open(R.id.btn_purchase).let {
            assertEquals(PaymentActivity::class.java.name, it.component!!.className)
            // Top-up goes to the payment screen with bill type TOP_UP.
            assertEquals(BillType.TOP_UP, it.getSerializableExtra(ExtraKey.BILL_TYPE.name))
        }
        open(R.id.btn_buy).let {
            assertEquals(SelectServiceActivity::class.java.name, it.component!!.className)
            // The buy button opens service selection with FLAG false, and the true default again
            // catches a missing extra.
            assertFalse(it.getBooleanExtra(ExtraKey.FLAG.name, true))
        }
        assertEquals(SubscriptionsActivity::class.java.name, open(R.id.btn_change).component!!.className)
        assertEquals(PromocodesActivity::class.java.name, open(R.id.btn_promo).component!!.className)
    }
}
