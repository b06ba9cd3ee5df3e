/*
 * Robolectric tests of the recommendation screens reached from a result, run on a tall screen so
 * every list row can be laid out. Most tests sign a user into the test server, set that user's
 * plan, create a result with shownResult and stored, and then open one screen for that result with
 * openFor. The tests then wait for views with settle and check the intents the screen starts, the
 * preferences it writes and the credits it spends on the server. Server state is read under the
 * store's monitor, because the screens reach the server from other threads. paidModule runs the
 * same three checks (no credit, free plan, spending a credit) for the four paid screens.
 */
package com.allalor.project.presentation.activities.results

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.allalor.project.domain.entities.ExtraKey
import com.allalor.project.domain.entities.cache.CacheKey
import com.allalor.project.domain.entities.enums.BillType
import com.allalor.project.presentation.activities.payment.views.PaymentActivity
import com.allalor.project.presentation.activities.recommendations.entities.RecommendationType
import com.allalor.project.presentation.activities.recommendations.views.AcupunctureActivity
import com.allalor.project.presentation.activities.recommendations.views.DietActivity
import com.allalor.project.presentation.activities.recommendations.views.DrugsActivity
import com.allalor.project.presentation.activities.recommendations.views.HerbalActivity
import com.allalor.project.presentation.activities.recommendations.views.RecommendationNewActivity
import com.allalor.project.presentation.activities.recommendations.views.RecommendationsActivity
import com.allalor.project.presentation.activities.recommendations.views.RemoteActivity
import com.allalor.project.presentation.activities.recommendations.views.RisksActivity
import com.allalor.project.presentation.activities.subscriptions.views.SubscriptionsActivity
import com.allalor.project.presentation.activities.symptoms.views.SymptomsActivity
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import ru.nlpproject.omnio.R
import stubserver.Catalogue
import stubserver.Credit
import stubserver.Reading
import stubserver.Wire

/** On a tall screen, where a module lists all it holds. J26 the recommendations menu, J27 diet, J28 to J32 the paid modules, J29 symptoms, J33 remote, J34 coming soon. */
@Config(qualifiers = "h1600dp")
class RecommendationsTest : ResultsHost() {

    /**
     * Scrolls first because findViewHolderForAdapterPosition returns null for a row that is not
     * laid out. The wait then lasts until the row at position is bound, so the `!!` below holds.
     */
    private fun RecyclerView.clickRow(position: Int) {
        scrollToPosition(position)
        settle { findViewHolderForAdapterPosition(position) != null }
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    @Test
    fun theMenuOpensEachTypeForTheResultAndItsDisclaimerCanBeSkipped() {
        val resultId = 42L
        val intent = Intent(app, RecommendationsActivity::class.java).putExtra(ExtraKey.RESULT_ID.name, resultId)
        val menu = start(RecommendationsActivity::class.java, intent)
        // The neutral button skips the disclaimer. The expiry date checked next is what keeps the
        // disclaimer from showing again, as the end of this test checks.
        press(DialogInterface.BUTTON_NEUTRAL)
        assertNotNull(prefs.getString(CacheKey.DISCLAIMER_RESULTS_SKIP_DATE_EXPIRE.name, null))
        val opens = listOf(RisksActivity::class.java, SymptomsActivity::class.java, RemoteActivity::class.java,
            DietActivity::class.java, DrugsActivity::class.java, AcupunctureActivity::class.java, HerbalActivity::class.java)
        val list = menu.findViewById<RecyclerView>(R.id.recycler_view)
        // Seven rows open screens and three more rows follow them. Row 7 is one of those three and
        // opens the coming-soon screen in the next test, so the list has 10 rows.
        assertEquals(opens.size + 3, list.adapter!!.itemCount)
        // Adapter position 0 to 6 matches the order of opens. Each click must pass the same result
        // id on to the screen it starts.
        opens.forEachIndexed { position, screen ->
            list.clickRow(position)
            val next = started(menu)
            assertEquals(screen.name, next.component!!.className)
            assertEquals(resultId, next.getLongExtra(ExtraKey.RESULT_ID.name, -1))
        }

        // Counts the dialogs shown so far, so that a second start of the menu can be shown to add
        // no disclaimer dialog.
        val shown = ShadowDialog.getShownDialogs().size
        start(RecommendationsActivity::class.java, intent)
        assertEquals("a skipped disclaimer stays away", shown, ShadowDialog.getShownDialogs().size)
    }

    @Test
    fun aComingSoonTypeKeepsTheVote() {
        val menu = start(RecommendationsActivity::class.java)
        // Row 7 is the coming-soon row for HOMEOPATHY, as the preference key checked below shows.
        menu.findViewById<RecyclerView>(R.id.recycler_view).clickRow(7)
        var screen = follow(menu)
        assertTrue(screen is RecommendationNewActivity)
        screen.click(R.id.btn_yes)
        // The vote is kept in a preference whose key ends with the type name, so each coming-soon
        // type has its own vote.
        assertTrue(prefs.getBoolean("recommendation_new_vote_${RecommendationType.HOMEOPATHY.name}", false))

        // A fresh screen for the same type reads the stored vote. It hides the vote buttons and
        // shows the done text instead.
        screen = start(RecommendationNewActivity::class.java,
            Intent(app, RecommendationNewActivity::class.java).putExtra(ExtraKey.RECOMMENDATION_TYPE.name, RecommendationType.HOMEOPATHY))
        assertFalse(screen.shows(R.id.layout_vote))
        assertTrue(shownText(screen).contains(screen.getString(R.string.recommendation_new_done)))
    }

    @Test
    fun dietOffersTheRequestOnlyWhileRecommendationsAreLeft() {
        val email = signedIn()
        shownResult(email)
        val result = stored()
        var screen = openFor(DietActivity::class.java, result)
        // The user starts on the server's default plan, on which the diet screen shows only the
        // prohibited text and no request button.
        settle { shownText(screen).contains(screen.getString(R.string.diet_recomendations_prohibited)) }
        assertFalse(screen.shows(R.id.btn_require))

        // The plan changes only on the server, so the screen is opened again to fetch the new
        // state.
        server.store.setPlanForTest(email, Wire.Plan.STANDARD)
        screen = openFor(DietActivity::class.java, result)
        settle { screen.shows(R.id.btn_require) }
        assertTrue(shownText(screen).contains(screen.getString(R.string.diet_recomendations_available)))

        screen.click(R.id.btn_require)
        // The expected advice comes from the same Catalogue the server answers from, with the
        // result's organs as input. The check below waits until every description appears on
        // screen.
        val advice = Catalogue.diet(result.organs(), null).map { it.get("description").asString }
        settle { shownText(screen).let { text -> advice.all { it in text } } }
        // After a request, the result's id is kept as the recent recommendation result.
        assertEquals(result.id, prefs.getLong(CacheKey.NOTIFICATION_RECENT_RECOMMENDATION_RESULT_ID.name, -1))
    }

    @Test
    fun symptomsHaveATabPerStrainedOrganAndTheRisk() {
        val email = signedIn()
        server.store.setPlanForTest(email, Wire.Plan.STANDARD)
        shownResult(email)
        val result = stored()
        // The symptoms screen is reached through the risks screen. The risks check must finish
        // before btn_symptoms is shown.
        val risks = openFor(RisksActivity::class.java, result)
        settle { risks.shows(R.id.btn_check) }
        risks.click(R.id.btn_check)
        settle { risks.shows(R.id.btn_symptoms) }
        risks.click(R.id.btn_symptoms)

        val screen = follow(risks) as SymptomsActivity
        val tabs = screen.findViewById<TabLayout>(R.id.tab_layout)
        // One tab is expected for each organ whose state is not 0, plus one when the precritical
        // answer has a code. For example, 3 strained organs and a non-empty code give 4 tabs.
        val strained = result.organs().count { it.value.state != 0 }
        val risk = Catalogue.precritical(result.organs(), null).get("code").asString.isNotEmpty()
        settle { tabs.tabCount > 0 }
        assertEquals(strained + (if (risk) 1 else 0), tabs.tabCount)
        // The symptoms screen has its own disclaimer, with its own skip date in the cache.
        press(DialogInterface.BUTTON_NEUTRAL)
        assertNotNull(prefs.getString(CacheKey.DISCLAIMER_SYMPTOMS_SKIP_DATE_EXPIRE.name, null))
    }

    /**
     * A paid module of [result]'s owner: with no credit left it sells the module, on a plan without
     * it offers the plans, with a credit "check" shows what the stand-in lists and spends it.
     */
    private fun <T : Activity> paidModule(screen: Class<T>, credit: Credit, bill: BillType, listed: (Map<String, Reading>) -> List<String>) {
        val email = signedIn()
        server.store.setPlanForTest(email, Wire.Plan.STANDARD)
        shownResult(email)
        val result = stored()
        // Reads the credits left and adds their negative, which brings this module's credit to 0
        // whatever the starting count was.
        val left = synchronized(server.store) { server.store.account(email)!!.left.getValue(credit) }
        server.store.addCreditsForTest(email, credit, -left)
        var page = openFor(screen, result)
        settle { page.shows(R.id.btn_buy) }
        page.click(R.id.btn_buy)
        // With no credit, btn_buy starts the payment screen with the bill type that belongs to
        // this module.
        started(page).let {
            assertEquals(PaymentActivity::class.java.name, it.component!!.className)
            assertEquals(bill, it.getSerializableExtra(ExtraKey.BILL_TYPE.name))
        }

        // On the FREE plan the screen offers btn_update, which leads to the subscriptions screen
        // instead.
        server.store.setPlanForTest(email, Wire.Plan.FREE)
        page = openFor(screen, result)
        settle { page.shows(R.id.btn_update) }
        page.click(R.id.btn_update)
        assertEquals(SubscriptionsActivity::class.java.name, started(page).component!!.className)

        server.store.setPlanForTest(email, Wire.Plan.STANDARD)
        // The count is read again after the plan is set back to STANDARD and before the screen
        // opens, so the last assertion compares against the count the check actually spends from.
        val credits = synchronized(server.store) { server.store.account(email)!!.left.getValue(credit) }
        page = openFor(screen, result)
        settle { page.shows(R.id.btn_check) }
        page.click(R.id.btn_check)
        val expected = listed(result.organs())
        // A list that is not empty keeps the `all` check below from passing with nothing on
        // screen.
        assertTrue(expected.isNotEmpty())
        settle { shownText(page).let { text -> expected.all { it in text } } }
        // One check costs exactly one credit of this module's kind.
        assertEquals(credits - 1, synchronized(server.store) { server.store.account(email)!!.left.getValue(credit) })
    }

    /**
     * Turns a list of Catalogue answers into the titles a paid screen is expected to show.
     */
    private fun titles(list: List<com.google.gson.JsonObject>) = list.map { it.get("title").asString }

    @Test
    fun risks() = paidModule(RisksActivity::class.java, Credit.PRECRITICAL, BillType.RISKS) {
        listOf(Catalogue.precritical(it, null).get("title").asString)
    }

    @Test
    fun drugs() = paidModule(DrugsActivity::class.java, Credit.DRUGS, BillType.DRUGS) { titles(Catalogue.drugs(it)) }

    @Test
    fun herbal() = paidModule(HerbalActivity::class.java, Credit.HERBS, BillType.HERBAL) { titles(Catalogue.herbs(it)) }

    @Test
    fun acupuncture() = paidModule(AcupunctureActivity::class.java, Credit.ACUPUNCTURE, BillType.ACUPUNCTURE) { titles(Catalogue.acupuncture(it)) }

    @Test
    fun theRemoteConsultationSharesTheReportIdBehindItsCode() {
        val email = signedIn()
        // The remote consultation is tested on the PREMIUM plan.
        server.store.setPlanForTest(email, Wire.Plan.PREMIUM)
        shownResult(email)
        val result = stored()
        val screen = openFor(RemoteActivity::class.java, result)
        settle { screen.shows(R.id.btn_code) }
        // The server refuses "0000": the request button stays hidden. The next code, "1206", is
        // accepted.
        screen.findViewById<EditText>(R.id.et_code).setText("0000")
        screen.click(R.id.btn_code)
        assertFalse(screen.shows(R.id.btn_require))

        screen.findViewById<EditText>(R.id.et_code).setText("1206")
        screen.click(R.id.btn_code)
        settle { screen.shows(R.id.btn_require) }
        screen.click(R.id.btn_require)
        settle { screen.shows(R.id.btn_share) }
        // The report id is known only after the request, which is why the request precedes the
        // share.
        val reportId = synchronized(server.store) { result.reportId }!!
        // The request spends the REPORTS credit, leaving 0.
        assertEquals(0L, synchronized(server.store) { server.store.account(email)!!.left.getValue(Credit.REPORTS) })

        screen.click(R.id.btn_share)
        // Sharing starts a chooser, and the text intent inside it sits in Intent.EXTRA_INTENT. Its
        // message must name the report id.
        val share = started(screen).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(screen.getString(R.string.remote_share_message, reportId), share.getStringExtra(Intent.EXTRA_TEXT))
    }
}
