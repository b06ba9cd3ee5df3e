/*
 * Checks the plans screen: the paid tariffs by month and year, choosing one to pay, and returning
 * to the free plan. page waits until the pager has built the fragment for a plan type and its
 * view, because pages are created asynchronously, and then returns that view. The second test
 * swaps the shared tariff list for plans without a yearly price and restores it in finally. It
 * then returns a cancelled payment result and checks that the screen reloads its tariffs but keeps
 * its single tab.
 */
package com.allalor.project.presentation.activities.subscriptions

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import com.allalor.project.JobHost
import com.allalor.project.domain.entities.ExtraKey
import com.allalor.project.domain.entities.enums.BillType
import com.allalor.project.domain.entities.enums.SubscriptionDuration
import com.allalor.project.domain.entities.enums.SubscriptionType
import com.allalor.project.domain.entities.remotes.user.ResumeSubscription
import com.allalor.project.presentation.activities.payment.views.PaymentActivity
import com.allalor.project.presentation.activities.subscriptions.views.SubscriptionsActivity
import com.allalor.project.presentation.ui.fragments.SubscriptionFragment
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import ru.nlpproject.omnio.R
import stubserver.Billing
import stubserver.TariffPlan
import stubserver.Wire

/** J37 plans: the tariffs by month and year, choosing one to pay, and going back to the free plan. */
class SubscriptionsTest : JobHost() {

    private fun page(screen: SubscriptionsActivity, type: SubscriptionType): View {
        // Both conditions matter: the fragment must exist for the type and its view must be
        // created, or requireView below would throw.
        settle { screen.supportFragmentManager.fragments.any { it is SubscriptionFragment && it.model.type == type && it.view != null } }
        return screen.supportFragmentManager.fragments.filterIsInstance<SubscriptionFragment>().first { it.model.type == type }.requireView()
    }

    @Test
    fun aFreeUserPicksAPlanToPayAndAPaidOneGoesBackToFree() {
        signIn()
        var screen = start(SubscriptionsActivity::class.java)
        settle { screen.adapter.itemCount == 2 }
        // free and trial plans are not paged; the month tab is chosen
        assertEquals(listOf(SubscriptionType.STANDARD, SubscriptionType.PREMIUM), screen.adapter.filteredDataSource.map { it.type })
        // Month prices of the two paged plans; selecting tab 1 switches the shown prices to the
        // yearly ones.
        assertEquals(listOf(999L, 1999L), screen.adapter.filteredDataSource.map { it.regularPrice })
        screen.findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        assertEquals(listOf(9990L, 19990L), screen.adapter.filteredDataSource.map { it.regularPrice })

        // PREMIUM on the year tab gives a PLAN bill whose subscription extra holds PREMIUM and
        // YEAR.
        page(screen, SubscriptionType.PREMIUM).findViewById<View>(R.id.btn_subscribe).performClick()
        val payment = shadowOf(screen).nextStartedActivity
        assertEquals(PaymentActivity::class.java.name, payment.component!!.className)
        assertEquals(BillType.PLAN, payment.getSerializableExtra(ExtraKey.BILL_TYPE.name))
        (payment.getSerializableExtra(ExtraKey.SUBSCRIPTION.name) as ResumeSubscription).let {
            assertEquals(SubscriptionType.PREMIUM, it.subscriptionType)
            assertEquals(SubscriptionDuration.YEAR, it.subscriptionDuration)
        }

        // Once the account is on STANDARD, a new screen shows unsubscribe on that page; confirming
        // returns the account to FREE and finishes the screen.
        server.store.setPlanForTest("user@example.com", Wire.Plan.STANDARD)
        screen = start(SubscriptionsActivity::class.java)
        val current = page(screen, SubscriptionType.STANDARD).findViewById<View>(R.id.btn_unsubscribe)
        assertEquals(View.VISIBLE, current.visibility)
        current.performClick()
        settle()
        press(DialogInterface.BUTTON_POSITIVE)
        settle { screen.isFinishing }
        assertEquals(Wire.Plan.FREE, server.store.account("user@example.com")!!.plan)
    }

    @Test
    fun withNoYearlyPlanTheScreenKeepsItsOneTabWhenAPaymentIsLeftUnpaid() {
        // the stand-in prices no plan by the year, for this test only
        val tariffs = Billing.TARIFFS as MutableList<TariffPlan>
        // A copy is kept so finally can write the original plans back, since the list is shared.
        val offered = tariffs.toList()
        // Each plan keeps its other fields and gets 0 as its yearly price.
        tariffs.replaceAll { TariffPlan(it.plan, it.monthly, 0, it.counts, it.unitPrices) }
        try {
            signIn()
            val screen = start(SubscriptionsActivity::class.java)
            settle { screen.adapter.itemCount == 2 }
            val tabs = screen.findViewById<TabLayout>(R.id.tab_layout)
            // With no yearly prices only one tab is built.
            assertEquals(1, tabs.tabCount)

            page(screen, SubscriptionType.STANDARD).findViewById<View>(R.id.btn_subscribe).performClick()
            val loaded = screen.viewModel.getTariffsLiveData.value
            val shown = screen.adapter.filteredDataSource.toList()
            // The old value and items are kept first, then RESULT_CANCELED is delivered for the
            // activity the screen started, as when a payment is left unpaid.
            shadowOf(screen).receiveResult(started(screen), Activity.RESULT_CANCELED, null)
            // the tariffs are loaded again and shown in place of the first ones
            settle { screen.viewModel.getTariffsLiveData.value !== loaded }
            assertFalse(screen.isFinishing)
            assertEquals(1, tabs.tabCount)
            assertEquals(2, screen.adapter.itemCount)
            // The check relies on equality of items, so none of the reloaded ones may equal an
            // item shown before.
            assertTrue("the tariffs loaded again are shown", screen.adapter.filteredDataSource.none { it in shown })
        } finally {
            // Writes back by index, so the list object that other code holds stays the same one.
            offered.forEachIndexed { i, plan -> tariffs[i] = plan }
        }
    }
}
