/*
 * Checks that the service picker starts payment with the chosen bill type, or shows a dialog when
 * the user's plan has no extras. services sets the account's plan on the server, opens the
 * subscription payments screen, waits until it shows that plan, presses buy and follows to the
 * picker. Each call starts fresh screens, so one test can check two plans in turn.
 */
package com.allalor.project.presentation.activities.subscriptions

import android.view.View
import com.allalor.project.JobHost
import com.allalor.project.domain.entities.ExtraKey
import com.allalor.project.domain.entities.enums.BillType
import com.allalor.project.presentation.activities.payment.views.PaymentActivity
import com.allalor.project.presentation.activities.subscriptions.views.SelectServiceActivity
import com.allalor.project.presentation.ui.activities.SubscriptionPaymentsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import ru.nlpproject.omnio.R
import stubserver.Wire

/** J38 services: each opens payment with its bill, unless the plan holds no extras. */
class SelectServiceTest : JobHost() {

    private fun services(plan: Int): SelectServiceActivity {
        server.store.setPlanForTest("user@example.com", plan)
        val payments = start(SubscriptionPaymentsActivity::class.java)
        // Waits until the loaded model's type equals the plan just set, so buy acts on that plan
        // and not on one loaded earlier.
        settle { payments.binding.subscriptionModel?.type?.value?.toInt() == plan }
        payments.findViewById<View>(R.id.btn_buy).performClick()
        return follow(payments) as SelectServiceActivity
    }

    @Test
    fun aServiceOpensItsPaymentOrTheDialogWhereThePlanHasNoExtras() {
        signIn()
        var screen = services(Wire.Plan.PREMIUM)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.btn_buy_remote).visibility)
        screen.findViewById<View>(R.id.btn_buy_herbal).performClick()
        val payment = shadowOf(screen).nextStartedActivity
        assertEquals(PaymentActivity::class.java.name, payment.component!!.className)
        assertEquals(BillType.HERBAL, payment.getSerializableExtra(ExtraKey.BILL_TYPE.name))
        // The picker finishes itself once it has started payment.
        assertTrue(screen.isFinishing)

        screen = services(Wire.Plan.STANDARD)
        screen.findViewById<View>(R.id.btn_buy_risks).performClick()
        // Under STANDARD, the risks button starts nothing and shows a dialog, while analysis still
        // starts payment with its own bill type.
        assertNull(shadowOf(screen).nextStartedActivity)
        assertEquals(app.getString(R.string.subscriptions_dialog_message_5),
            message())
        screen.findViewById<View>(R.id.btn_buy_analysis).performClick()
        assertEquals(BillType.ANALYSIS, shadowOf(screen).nextStartedActivity.getSerializableExtra(ExtraKey.BILL_TYPE.name))
    }
}
