/*
 * Checks the promocode screens: the list of codes applied to the account with their detail page,
 * and entering a new code. The codes are put on the server with addPromocodeForTest. The first
 * test applies them directly through Billing.applyPromocode under the store's lock, and the others
 * type them into PromocodeApplyActivity. Outcomes are read from the toasts, the activity result,
 * the account's TESTS count and the last Amplitude event.
 */
package com.allalor.project.presentation.activities.promocodes

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.allalor.project.JobHost
import com.allalor.project.domain.entities.ExtraKey
import com.allalor.project.presentation.activities.promocodes.views.PromocodeApplyActivity
import com.allalor.project.presentation.activities.promocodes.views.PromocodeDescriptionActivity
import com.allalor.project.presentation.activities.promocodes.views.PromocodesActivity
import com.allalor.project.presentation.fragments.base.ConnectionErrorFragment
import com.amplitude.api.Amplitude
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import ru.nlpproject.omnio.R
import stubserver.Billing
import stubserver.obj

/** J41 the user's promocodes and their details; J42 applying a code. */
class PromocodesTest : JobHost() {

    @Test
    fun listsTheAppliedCodesAndATapShowsOne() {
        signIn()
        server.store.addPromocodeForTest("SPRING", "ANALYSIS_DISCOUNT_STANDARD", 20, 30)
        server.store.addPromocodeForTest("GIFT", "ANALYSIS_FREE_STANDARD", 2, 30)
        synchronized(server.store) {
            val account = server.store.account("user@example.com")!!
            // Applying both codes on the server side means the screen finds them already held when
            // it loads.
            listOf("SPRING", "GIFT").forEach { Billing.applyPromocode(server.store, account, obj("code" to it)) }
        }

        val screen = start(PromocodesActivity::class.java)
        val codes = screen.findViewById<RecyclerView>(R.id.recycler_view_promocodes)
        settle { codes.adapter!!.itemCount == 2 }
        // only the unused discount is a card
        val cards = screen.findViewById<RecyclerView>(R.id.recycler_view_cards)
        // Both codes appear in the list, but only one card is built.
        assertEquals(1, cards.adapter!!.itemCount)
        // The card's view holder exists only once the RecyclerView has been laid out, so the test
        // waits before clicking it.
        settle { cards.findViewHolderForAdapterPosition(0) != null }
        cards.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btn_details).performClick()

        val details = follow(screen)
        assertTrue(details is PromocodeDescriptionActivity)
        // The details screen shows the SPRING code in its text.
        assertTrue("SPRING" in texts(details.window.decorView))
    }

    @Test
    fun aHeldCodeAppliesAndAnUnknownOrEmptyOneIsRefused() {
        signIn()
        server.store.addPromocodeForTest("GIFT", "ANALYSIS_FREE_STANDARD", 2, 30)
        val list = start(PromocodesActivity::class.java)
        list.findViewById<View>(R.id.btn_new_promo).performClick()
        val screen = follow(list) as PromocodeApplyActivity
        val field = screen.findViewById<TextView>(R.id.et_promo)

        fun apply(code: String) {
            field.text = code
            screen.findViewById<View>(R.id.btn_apply).performClick()
            // Waits for a toast, so the toast from the previous attempt has to be cleared with
            // reset between calls.
            settle { ShadowToast.getLatestToast() != null }
        }
        apply("")
        // An empty code is answered with the error for a bad request, and an unknown one with the
        // error for not found.
        assertEquals(app.getString(R.string.subscriptions_promo_error_400), ShadowToast.getTextOfLatestToast())
        ShadowToast.reset()
        apply("NOPE")
        assertEquals(app.getString(R.string.subscriptions_promo_error_404), ShadowToast.getTextOfLatestToast())
        ShadowToast.reset()
        // The lowercase "gift" still matches GIFT, and applying it finishes the screen with
        // RESULT_OK and the ACTIVATED flag.
        apply("gift")
        settle { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertTrue(shadowOf(screen).resultIntent.getBooleanExtra(ExtraKey.ACTIVATED.name, false))
        // The free code leaves the account with 2 tests.
        assertEquals(2L, server.store.account("user@example.com")!!.left.getValue(stubserver.Credit.TESTS))
    }

    @Test
    fun fromThePlanACodeSentWithoutAConnectionAppliesOnRetryAndCountsAsAPlanSuccess() {
        signIn()
        server.store.addPromocodeForTest("GIFT", "ANALYSIS_FREE_STANDARD", 2, 30)
        // PARENT 2 opens the apply screen as if it came from the plan screen; this changes the
        // analytics event recorded.
        val screen = start(PromocodeApplyActivity::class.java, Intent(app, PromocodeApplyActivity::class.java).putExtra(ExtraKey.PARENT.name, 2))
        screen.findViewById<TextView>(R.id.et_promo).text = "gift"
        offline()
        screen.findViewById<View>(R.id.btn_apply).performClick()
        // With no connection, the request ends in the connection error fragment in the screen's
        // container.
        settle { screen.supportFragmentManager.findFragmentById(R.id.container) is ConnectionErrorFragment }

        online()
        // The retry button on that fragment sends the same code again, now that the connection is
        // back.
        screen.supportFragmentManager.findFragmentById(R.id.container)!!.requireView().findViewById<View>(R.id.btn_repeat_internet_request).performClick()
        settle { screen.isFinishing }
        assertEquals(2L, server.store.account("user@example.com")!!.left.getValue(stubserver.Credit.TESTS))
        // The last analytics event is the plan's promocode success.
        assertEquals("buy_rate_promocode_add_success", Amplitude.getInstance().events.last())
    }
}
