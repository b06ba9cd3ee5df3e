/*
 * Checks the profile and devices screen opened from the home drawer's header. open waits until the
 * name field and the device list are filled from the server. rows and delete work on laid-out view
 * holders, so both need the list drawn. Server-side account fields are read under the store's
 * lock, as every account read in these tests is. The last test builds the activity with a
 * controller so it can recreate it while the language dialog is open.
 */
package com.allalor.project.presentation.activities.userdevices

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.allalor.project.HomeHost
import com.allalor.project.domain.entities.cache.CacheKey
import com.allalor.project.presentation.activities.userdevices.views.UserDevicesActivity
import com.allalor.project.presentation.ui.activities.SigninActivity
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import ru.nlpproject.omnio.R
import stubserver.Account

/** J44 profile and devices, opened from the home drawer's header. */
class UserDevicesTest : HomeHost() {

    /**
     * Set by each test through user() before the screen opens.
     */
    private lateinit var account: Account

    private fun open(): UserDevicesActivity {
        // Name and devices both arrive from server requests, so the helpers below may only run
        // after this wait.
        return (follow(home(R.id.header)) as UserDevicesActivity).also { screen ->
            settle { text(screen, R.id.et_name).isNotEmpty() && devices(screen).adapter!!.itemCount > 0 }
        }
    }

    private fun text(screen: UserDevicesActivity, id: Int) = screen.findViewById<TextView>(id).text.toString()

    private fun devices(screen: UserDevicesActivity) = screen.findViewById<RecyclerView>(R.id.recycler_view_devices)

    /** The names the device rows show. */
    private fun rows(screen: UserDevicesActivity) = devices(screen).let { list ->
        (0 until list.adapter!!.itemCount).map { ((list.findViewHolderForAdapterPosition(it)!!.itemView as ViewGroup).getChildAt(0) as TextView).text.toString() }
    }

    private fun delete(screen: UserDevicesActivity, row: Int) {
        // The row must already be laid out, or findViewHolderForAdapterPosition returns null and
        // the !! fails.
        devices(screen).findViewHolderForAdapterPosition(row)!!.itemView.findViewById<View>(R.id.btn_delete).performClick()
        settle()
    }

    @Test
    fun theProfileIsEditedAndSaved() {
        account = user("Anna Lee")
        val screen = open()
        assertEquals("Anna Lee", text(screen, R.id.et_name))
        assertEquals(account.email, text(screen, R.id.et_email))
        assertEquals(listOf(app.getString(R.string.unknown)), rows(screen))

        screen.findViewById<TextView>(R.id.et_name).text = "Anna Berg"
        screen.findViewById<TextView>(R.id.et_age).text = "34"
        // Leaving through back asks to save first, and the positive answer sends the edited name
        // and age.
        screen.onBackPressed()
        assertEquals(app.getString(R.string.dialog_user_devices_finishing_message), message())
        press(DialogInterface.BUTTON_POSITIVE)
        settle { screen.isFinishing }

        synchronized(server.store) {
            assertEquals("Anna Berg", account.fullName)
            assertEquals(34, account.age)
        }
    }

    @Test
    fun anAgeOutOfRangeIsNotSent() {
        account = user()
        val screen = open()
        // 12 is outside the accepted age: the field shows an error, the screen stays open and the
        // stored age stays null.
        screen.findViewById<TextView>(R.id.et_age).text = "12"
        screen.onBackPressed()
        press(DialogInterface.BUTTON_POSITIVE)
        assertEquals(app.getString(R.string.error_incorrect_age), (screen.findViewById<View>(R.id.et_age).parent.parent as TextInputLayout).error.toString())
        assertFalse(screen.isFinishing)
        synchronized(server.store) { assertEquals(null, account.age) }
    }

    @Test
    fun onlyThisDeviceCanBeRemovedAndThatSignsOut() {
        account = user()
        // A second device on the same account, so the list shows two rows.
        synchronized(server.store) { server.store.signIn(account, "77aa00bb11cc22dd", "Acme", "Tab 8") }
        val screen = open()
        assertEquals(2, rows(screen).size)
        // The row for the other device is found by its name rather than assumed, since the order
        // is not fixed here.
        val other = rows(screen).indexOf("Acme Tab 8")

        delete(screen, other)
        assertEquals(app.getString(R.string.message_device_cannot_be_removed), ShadowToast.getTextOfLatestToast())
        // Deleting the other device is refused with a toast and the server keeps both devices.
        synchronized(server.store) { assertEquals(2, account.devices.size) }

        // 1 - other is the remaining row, this device; confirming removes it on the server, sets
        // both tokens to an empty string and starts sign-in with a cleared task.
        delete(screen, 1 - other)
        press(DialogInterface.BUTTON_POSITIVE)
        settle { shadowOf(screen).peekNextStartedActivity() != null }
        synchronized(server.store) { assertEquals("77aa00bb11cc22dd", account.devices.single().deviceId) }
        assertEquals("", prefs.getString(CacheKey.ACCESS_TOKEN.name, null))
        assertEquals("", prefs.getString(CacheKey.REFRESH_TOKEN.name, null))
        val signin = shadowOf(screen).nextStartedActivity
        assertEquals(SigninActivity::class.java.name, signin.component!!.className)
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, signin.flags)
    }

    @Test
    fun anotherLanguageIsKeptAndTheScreenRestarts() {
        account = user()
        // Built without follow so recreate can be called on the same controller later.
        val controller = Robolectric.buildActivity(UserDevicesActivity::class.java).setup()
        settle()
        // The language picker opens from the field's end icon.
        controller.get().findViewById<TextInputLayout>(R.id.layout_et_language).findViewById<View>(com.google.android.material.R.id.text_input_end_icon).performClick()
        settle()
        fun row(position: Int): ViewGroup {
            // The list is looked up in the current dialog on each call, because recreation shows a
            // new dialog; frame lets it lay out before its view holder is read.
            val list = dialog().findViewById<RecyclerView>(R.id.recycler_view)!!
            frame()
            return (list.findViewHolderForAdapterPosition(position)!!.itemView as ViewGroup).getChildAt(0) as ViewGroup
        }
        // Index of the first option starting with ru.
        val russian = app.resources.getStringArray(R.array.lang_options).indexOfFirst { it.startsWith("ru") }
        row(russian).performClick()

        // the screen is recreated before OK: the tapped language stays the checked one
        val screen = controller.recreate().get()
        settle()
        // Child 2 of a row is visible only on the checked language, and exactly the tapped one
        // must be checked.
        val shown = app.resources.getStringArray(R.array.lang_options).indices.filter { row(it).getChildAt(2).visibility == View.VISIBLE }
        assertEquals(listOf(russian), shown)
        press(DialogInterface.BUTTON_POSITIVE)

        // OK stores ru and restarts the screen by finishing it and starting UserDevicesActivity
        // again.
        assertEquals("ru", prefs.getString("pref_locale", null))
        assertTrue(screen.isFinishing)
        assertEquals(UserDevicesActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }
}
