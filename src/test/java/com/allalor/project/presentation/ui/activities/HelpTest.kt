/*
 * Drives the help screen, opened from the home drawer, through its menu and checks three things:
 * which page and toolbar title each row shows, that the questions page lists the questions held in
 * server.store for the app's language, and where starting a measurement from help leads. The
 * measurement cases cover the default account, an offline device and an account on the STANDARD
 * plan. Each test creates its account with user() before help opens. The helpers all read views
 * from the HelpActivity they are handed, so they are only usable once open() or start() has
 * returned it.
 */
package com.allalor.project.presentation.ui.activities

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.content.edit
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.allalor.project.HomeHost
import com.allalor.project.domain.entities.ExtraKey
import com.allalor.project.domain.entities.enums.HelpScreens
import com.allalor.project.presentation.ui.fragments.HelpChooseCameraFragment
import com.allalor.project.presentation.ui.fragments.HelpMainFragment
import com.allalor.project.presentation.ui.fragments.HelpMeasurementFragment
import com.allalor.project.presentation.ui.fragments.HelpOmnioFragment
import com.allalor.project.presentation.ui.fragments.HelpQuestionsFragment
import com.allalor.project.presentation.ui.fragments.HelpStatesFragment
import com.allalor.project.presentation.ui.viewmodels.HelpViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.nlpproject.omnio.R
import stubserver.Wire

/** J46 help, opened from the home drawer. */
class HelpTest : HomeHost() {

    /**
     * The result of follow() is cast to HelpActivity, so a test fails with a ClassCastException if
     * the drawer's help entry opens any other screen.
     */
    private fun open(): HelpActivity {
        return follow(home(R.id.help_layout)) as HelpActivity
    }

    private fun menu(help: HelpActivity) = help.findViewById<RecyclerView>(R.id.rv_menu)

    /**
     * The row is scrolled to first because findViewHolderForAdapterPosition returns null for a row
     * that is not laid out, and the !! would then throw. frame() sits between the scroll and the
     * lookup so the scroll has been applied.
     */
    private fun pick(help: HelpActivity, row: Int) {
        menu(help).scrollToPosition(row)
        frame()
        // The click goes to the row's list_item child rather than to the item view itself.
        menu(help).findViewHolderForAdapterPosition(row)!!.itemView.findViewById<View>(R.id.list_item).performClick()
        settle()
    }

    /**
     * The page shown is whichever fragment currently holds fragment_container; on the menu page
     * that is HelpMainFragment.
     */
    private fun shown(help: HelpActivity) = help.supportFragmentManager.findFragmentById(R.id.fragment_container)

    private fun title(help: HelpActivity) = help.findViewById<TextView>(R.id.toolbar_title).text.toString()

    /** The questions the FAQ list shows. */
    private fun questions(help: HelpActivity) = menu(help).also { frame() }.let { list ->
        (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.title).text.toString() }
    }

    /**
     * Row 1 is the measurement page, and its next button starts the check. The wait ends on either
     * of two outcomes: a showing dialog (tariff or offline) or an activity already started, which
     * is what a STANDARD account gets with no dialog.
     */
    private fun startMeasurement(help: HelpActivity) {
        pick(help, 1)
        help.findViewById<View>(R.id.btn_next).performClick()
        settle { ShadowDialog.getLatestDialog()?.isShowing == true || shadowOf(help).peekNextStartedActivity() != null }
    }

    /**
     * Rows 0 to 3 each open a fixed page. Back returns to the menu after every one, so each row is
     * picked from the same state. Row 4 is checked separately because its questions load from the
     * server and must be waited for.
     */
    @Test
    fun theMenuOpensEachPageAndTheQuestionsOfTheAppsLanguage() {
        user()
        val help = open()
        assertEquals(5, menu(help).adapter!!.itemCount)

        mapOf(
            0 to (HelpOmnioFragment::class.java to R.string.what_is_omnio),
            1 to (HelpMeasurementFragment::class.java to R.string.make_measurement),
            2 to (HelpChooseCameraFragment::class.java to R.string.how_choose_camera_right),
            3 to (HelpStatesFragment::class.java to R.string.points_title)
        ).forEach { (row, page) ->
            pick(help, row)
            // page.first is a Class, so isInstance is used instead of an is check.
            assertTrue(page.first.isInstance(shown(help)))
            assertEquals(app.getString(page.second), title(help))
            help.onBackPressed()
            settle()
            assertTrue(shown(help) is HelpMainFragment)
        }

        pick(help, 4)
        settle { shown(help) is HelpQuestionsFragment }
        assertEquals(app.getString(R.string.question_answer), title(help))
        // The expected list is the bodies of the stored questions whose locale is "en", in store
        // order, read under the store's lock. Comparing whole lists checks both content and order.
        val held = synchronized(server.store) { server.store.questions.filter { it.locale == "en" }.map { it.body } }
        assertEquals(held, questions(help))
    }

    @Test
    fun russianAsksForTheRussianQuestionsAndTheFlaggedAccountHasNone() {
        user()
        // The locale is stored before help opens, so the questions page asks for the "ru"
        // questions.
        prefs.edit { putString("pref_locale", "ru") }
        var help = open()
        pick(help, 4)
        settle { shown(help) is HelpQuestionsFragment }
        val held = synchronized(server.store) { server.store.questions.filter { it.locale == "ru" }.map { it.body } }
        assertEquals(held, questions(help))
        // opened straight on the questions
        help = start(HelpActivity::class.java, Intent(app, HelpActivity::class.java).putExtra(ExtraKey.ITEM.name, HelpScreens.QUESTIONS.value))
        settle { shown(help) is HelpQuestionsFragment }
        // The direct start with ExtraKey.ITEM set to the QUESTIONS value must show the same
        // Russian list, so this path also takes the locale from preferences.
        assertEquals(held, questions(help))

        // With the badGuys flag set, a freshly opened menu has four rows instead of five. The
        // test's name ties the missing row to the questions.
        prefs.edit { putBoolean("badGuys", true) }
        help = open()
        assertEquals(4, menu(help).adapter!!.itemCount)
    }

    /**
     * The default account from user() gets the inappropriate-tariff dialog. Accepting it starts
     * the instructions as a local research and finishes help.
     */
    @Test
    fun startingAMeasurementPassesTheSameGateAsHome() {
        user()
        val help = open()
        startMeasurement(help)
        assertEquals(app.getString(R.string.dialog_inappropriate_tariff_message), message())
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
        val local = shadowOf(help).nextStartedActivity
        assertEquals(MeasurementInstructionActivity::class.java.name, local.component!!.className)
        assertTrue(local.getBooleanExtra(ExtraKey.IS_LOCAL_RESEARCH.name, false))
        assertTrue(help.isFinishing)
    }

    @Test
    fun withoutAConnectionTheMeasurementIsOfferedOffline() {
        user()
        val help = open()
        // help's own profile request, sent online, answers before the device goes offline: an answer
        // that came after the click would end offline mode and take the online path
        settle { ViewModelProvider(help)[HelpViewModel::class.java].getUserProfileLiveData.value != null }
        offline()
        startMeasurement(help)
        // The offline branch stores pref_offline_mode as true before it shows its dialog.
        assertTrue(prefs.getBoolean("pref_offline_mode", false))
        assertEquals(app.getString(R.string.offline_dialog_message), message())
        press(DialogInterface.BUTTON_POSITIVE)
        val research = shadowOf(help).nextStartedActivity
        assertEquals(MeasurementInstructionActivity::class.java.name, research.component!!.className)
        // Confirming the offline dialog sets USE_RESEARCH, the same extra a paid online start
        // sets.
        assertTrue(research.getBooleanExtra(ExtraKey.USE_RESEARCH.name, false))
    }

    @Test
    fun aPaidUserWithMeasurementsLeftStartsAResearch() {
        val account = user()
        // The plan is changed in the store before help opens, so help's profile check sees
        // STANDARD.
        server.store.setPlanForTest(account.email, Wire.Plan.STANDARD)
        val help = open()
        startMeasurement(help)
        // No dialog is pressed here: startMeasurement's wait ended on the started activity itself.
        val research = shadowOf(help).nextStartedActivity
        assertEquals(MeasurementInstructionActivity::class.java.name, research.component!!.className)
        assertTrue(research.getBooleanExtra(ExtraKey.USE_RESEARCH.name, false))
        // A server research carries no IS_LOCAL_RESEARCH extra at all, rather than a false one.
        assertFalse(research.hasExtra(ExtraKey.IS_LOCAL_RESEARCH.name))
    }
}
