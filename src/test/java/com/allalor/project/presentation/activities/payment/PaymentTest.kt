/*
 * Checks the payment screen: prices from the tariffs, quantity changes and a discount code, paying
 * from the balance, and the card, Tinkoff and SBP gateways, none of which confirms its payment
 * here. pay() opens the screen for a bill type and waits until PaymentViewModel has published its
 * data. total() then waits for the formatted sum to appear anywhere in the view tree. Each payment
 * is checked on the server account: gateway, amount in hundredths, whether it was confirmed, and
 * the balance and TESTS counts that follow. Euro accounts go through Stripe, and accounts
 * registered with "ru" pay in roubles.
 */
package com.allalor.project.presentation.activities.payment

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import com.allalor.project.JobHost
import com.allalor.project.domain.entities.ExtraKey
import com.allalor.project.domain.entities.enums.BillType
import com.allalor.project.domain.entities.enums.SubscriptionDuration
import com.allalor.project.domain.entities.enums.SubscriptionType
import com.allalor.project.domain.entities.remotes.user.ResumeSubscription
import com.allalor.project.presentation.activities.payment.viewmodels.PaymentViewModel
import com.allalor.project.presentation.activities.payment.views.PaymentActivity
import com.allalor.project.presentation.fragments.sbppayment.view.SbpWebPaymentFragment
import com.allalor.project.presentation.ui.fragments.StripePaymentFragment
import com.stripe.android.Stripe
import com.stripe.android.view.CardMultilineWidget
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import ru.nlpproject.omnio.R
import stubserver.Credit
import stubserver.Wire
import java.util.Locale

/**
 * J39 payment: the price from the tariffs, paying from the balance, and the gateways, which the
 * stand-ins leave unpaid.
 */
class PaymentTest : JobHost() {

    private val email = "user@example.com"

    private fun pay(bill: BillType): PaymentActivity {
        val screen = start(PaymentActivity::class.java, Intent(app, PaymentActivity::class.java).putExtra(ExtraKey.BILL_TYPE.name, bill))
        // Waits for the view model's data before anything is clicked, because the price and
        // quantity controls depend on it.
        settle { model(screen).getPaymentLiveData.value != null }
        return screen
    }

    /**
     * ViewModelProvider on the screen gives back the instance already in its store, the same one
     * the screen uses.
     */
    private fun model(screen: PaymentActivity) = ViewModelProvider(screen)[PaymentViewModel::class.java]

    /** Waits for the screen to show [amount] as the total. */
    private fun total(screen: PaymentActivity, amount: Double, symbol: String) = settle {
        // The sum is formatted with the US locale so the decimal point matches the expected
        // figure, for example 3.98 with the euro sign.
        String.format(Locale.US, app.getString(R.string.template_cost_currency), amount, symbol) in texts(screen.window.decorView)
    }

    private fun click(screen: PaymentActivity, id: Int) {
        screen.findViewById<View>(id).performClick()
        settle()
    }

    @Test
    fun aCardPaymentStaysUnpaidAndADiscountCodeLowersThePrice() {
        signIn()
        server.store.setPlanForTest(email, Wire.Plan.STANDARD)
        server.store.addPromocodeForTest("SPRING", "ANALYSIS_DISCOUNT_STANDARD", 20, 30)
        val screen = pay(BillType.ANALYSIS)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.btn_google_pay).visibility)
        // The amount of 3.98 the check expects is two units at 1.99.
        repeat(2) { screen.window.decorView.findViewWithTag<View>("plus").performClick() }
        total(screen, 3.98, "€")

        click(screen, R.id.btn_pay)
        settle { screen.supportFragmentManager.findFragmentById(R.id.fragment_container) is StripePaymentFragment }
        val card = screen.findViewById<CardMultilineWidget>(R.id.cardInputWidget)
        // The card widget's first three children are filled in order with the number, the expiry
        // and the code.
        listOf("4242424242424242", "12/30", "123").forEachIndexed { i, text -> (card.getChildAt(i) as EditText).setText(text) }
        val stripe = screen.supportFragmentManager.findFragmentById(R.id.fragment_container) as StripePaymentFragment
        stripe.requireView().findViewById<View>(R.id.btn_pay).performClick()
        // Stripe's stand-in never confirms: the screen stays, its progress off, with no success
        settle { screen.findViewById<View>(R.id.pb_layout).visibility == View.GONE }
        // The SDK recognises its own payment request code. The screen has not finished, so no
        // success was reported.
        assertTrue(stripe.stripe.isPaymentResult(Stripe.PAYMENT_REQUEST_CODE, Intent()))
        assertFalse(screen.isFinishing)
        server.store.account(email)!!.payments.single().let {
            assertEquals("STRIPE", it.gateway)
            // 3.98 is sent as 398 hundredths, and with no confirmation the STANDARD count stays at
            // 10 tests.
            assertEquals(398L, it.amount)
            assertNull(it.confirmed)
        }
        assertEquals(10L, server.store.account(email)!!.left.getValue(Credit.TESTS))

        val again = pay(BillType.ANALYSIS)
        again.window.decorView.findViewWithTag<View>("plus").performClick()
        again.findViewById<EditText>(R.id.et_promo_code).setText("SPRING")
        click(again, R.id.btn_apply)
        // One unit at 1.99 with SPRING's 20 percent off gives 1.592, shown as 1.59.
        total(again, 1.59, "€")
    }

    @Test
    fun aCardPaymentSendsTheTotalRoundedToTheHundredth() {
        signIn()
        server.store.setPlanForTest(email, Wire.Plan.STANDARD)
        val screen = pay(BillType.ANALYSIS)
        // Five units at 1.99 show as 9.95; the payment recorded on the server must be exactly 995,
        // not a floating-point amount a hundredth off.
        repeat(5) { screen.window.decorView.findViewWithTag<View>("plus").performClick() }
        total(screen, 9.95, "€")

        click(screen, R.id.btn_pay)
        settle { server.store.account(email)!!.payments.isNotEmpty() }
        assertEquals(995L, server.store.account(email)!!.payments.single().amount)
    }

    @Test
    fun inRoublesTheBalanceIsCheckedAndTinkoffAndSbpOpenTheirPages() {
        server.store.register(email, "ru")
        signIn()
        server.store.setPlanForTest(email, Wire.Plan.STANDARD)
        val screen = pay(BillType.ANALYSIS)
        screen.window.decorView.findViewWithTag<View>("plus").performClick()
        // The account registered with "ru" is priced in roubles: 199 for one unit.
        total(screen, 199.0, "₽")

        click(screen, R.id.btn_pay)
        click(screen, R.id.btn_pay_account)
        settle { ShadowToast.getLatestToast() != null }
        // The account's balance is still empty, so paying from it is refused with a toast.
        assertEquals("The balance is short of the price", ShadowToast.getTextOfLatestToast())

        click(screen, R.id.btn_pay_card)
        settle { screen.supportFragmentManager.findFragmentByTag("TinkoffPaymentFragment") != null }
        // The card button in roubles goes to Tinkoff, and that gateway's payment is recorded at
        // once.
        assertEquals("TINKOFF", server.store.account(email)!!.payments.single().gateway)

        // A balance of 50000 hundredths, that is 500 roubles. After paying 199 roubles, 50000 -
        // 19900 leaves 30100, and TESTS goes from 10 to 11.
        server.store.setBalanceForTest(email, 50000)
        val account = pay(BillType.ANALYSIS)
        account.window.decorView.findViewWithTag<View>("plus").performClick()
        click(account, R.id.btn_pay)
        click(account, R.id.btn_pay_account)
        settle { account.isFinishing }
        assertEquals(11L, server.store.account(email)!!.left.getValue(Credit.TESTS))
        assertEquals(30100L, server.store.account(email)!!.balance)

        val topUp = pay(BillType.TOP_UP)
        val amount = topUp.findViewById<EditText>(R.id.et_payment_amount)
        amount.setText("60000")
        click(topUp, R.id.btn_replenish)
        // A top-up of 60000 is refused on the field itself, and no gateway choice is opened.
        assertEquals(app.getString(R.string.stripe_invalid_amount), topUp.findViewById<TextInputLayout>(R.id.input_layout).error)
        assertNull(topUp.supportFragmentManager.findFragmentByTag("SelectPaymentFragment"))
        amount.setText("500")
        click(topUp, R.id.btn_replenish)
        click(topUp, R.id.btn_pay_sbp)
        settle { topUp.supportFragmentManager.findFragmentByTag("SbpWebPaymentFragment") is SbpWebPaymentFragment }
        server.store.account(email)!!.payments.last { it.gateway == "SBP" }.let {
            // A 500 rouble top-up through SBP is recorded as 50000 hundredths and left
            // unconfirmed.
            assertEquals(50000L, it.amount)
            assertNull(it.confirmed)
        }
    }

    @Test
    fun aPlanPaidFromTheBalanceStartsItRenewing() {
        server.store.register(email, "ru")
        signIn()
        server.store.setBalanceForTest(email, 150000)
        val intent = Intent(app, PaymentActivity::class.java).putExtra(ExtraKey.BILL_TYPE.name, BillType.PLAN)
            .putExtra(ExtraKey.SUBSCRIPTION.name, ResumeSubscription(SubscriptionDuration.MONTH, SubscriptionType.STANDARD))
        val screen = start(PaymentActivity::class.java, intent)
        // A monthly STANDARD plan costs 999 roubles, so a balance of 150000 hundredths leaves
        // 150000 - 99900 = 50100.
        total(screen, 999.0, "₽")

        click(screen, R.id.btn_pay)
        click(screen, R.id.btn_pay_account)
        settle { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        server.store.account(email)!!.let {
            assertEquals(Wire.Plan.STANDARD, it.plan)
            assertEquals(50100L, it.balance)
            // Paying for the plan sets it on the account, returns RESULT_OK and moves the renewal
            // step to 1.
            assertEquals(1, it.prolongStep)
        }
    }
}
