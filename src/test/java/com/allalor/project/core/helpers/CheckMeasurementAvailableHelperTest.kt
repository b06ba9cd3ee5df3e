/*
 * Calls CheckMeasurementAvailableHelper.checkMeasurementAvailable with a subscription parsed from
 * JSON, or with none, inside a bare activity that can host dialog fragments. The callback counts
 * how often a measurement would start. A shown consent dialog is found by its fragment tag once
 * the main looper has run.
 */
package com.allalor.project.core.helpers

import android.content.DialogInterface
import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.allalor.project.domain.entities.enums.SubscriptionType
import com.allalor.project.domain.entities.remotes.user.Subscription
import com.allalor.project.presentation.ui.fragments.dialogs.AppDialogFragment
import com.allalor.project.presentation.ui.fragments.dialogs.ConsentDialogFragment
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.nlpproject.omnio.R

/**
 * The gate in front of a measurement (home and help): who measures at once, and which offer the
 * others get from the consent dialog.
 */
@RunWith(RobolectricTestRunner::class)
class CheckMeasurementAvailableHelperTest {

    /**
     * Sets the app theme before super.onCreate, so the AppCompat dialog finds its theme
     * attributes. The click listener is empty because the tests only read messages.
     */
    class Host : AppCompatActivity(), AppDialogFragment.OnDialogButtonClickListener {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(R.style.AppTheme)
            super.onCreate(savedInstanceState)
        }

        override fun onDialogButtonClick(dialog: DialogInterface, which: Int, dialogId: Int) {}
    }

    private val host = Robolectric.buildActivity(Host::class.java).setup().get()
    private var measured = 0

    /**
     * The JSON gives only the type's value and tests_left, and a null type gives a null
     * subscription. Idling the main looper lets the committed dialog fragment attach. The result
     * is null when no dialog was shown.
     */
    private fun check(type: SubscriptionType?, measurementsLeft: Long): AlertDialog? {
        val subscription = type?.let {
            Gson().fromJson("""{"type":${it.value},"tests_left":$measurementsLeft}""", Subscription::class.java)
        }
        CheckMeasurementAvailableHelper.checkMeasurementAvailable(null, subscription, host.supportFragmentManager) { measured++ }
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = host.supportFragmentManager.findFragmentByTag("ConsentDialogFragment") as ConsentDialogFragment?
        return fragment?.dialog as AlertDialog?
    }

    /**
     * The text of the platform message view inside the shown dialog.
     */
    private fun AlertDialog.message() = findViewById<TextView>(android.R.id.message)!!.text.toString()

    @Test
    fun withoutTheProfileNothingHappens() {
        // Without a subscription there is neither a dialog nor a measurement.
        assertNull(check(null, 0L))
        assertEquals(0, measured)
    }

    @Test
    fun theTrialAndTheFreeProPlanGetTheirOwnMessages() {
        assertEquals(host.getString(R.string.dialog_inappropriate_tariff_message_buy), check(SubscriptionType.TRIAL, 0L)!!.message())
        // commitNow removes the first dialog at once, so the next lookup by the same tag finds
        // only the new one.
        host.supportFragmentManager.findFragmentByTag("ConsentDialogFragment")!!.let {
            host.supportFragmentManager.beginTransaction().remove(it).commitNow()
        }
        // The free pro plan gets its own message even with 2 measurements left.
        assertEquals(host.getString(R.string.dialog_inappropriate_tariff_message_pro), check(SubscriptionType.PRO_FREE, 2L)!!.message())
    }
}
