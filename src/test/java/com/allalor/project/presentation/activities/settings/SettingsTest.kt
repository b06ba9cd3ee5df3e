/*
 * Drives the settings screen through Robolectric. SettingsHost signs a user in, opens settings
 * from the home drawer and keeps the activity in settings, and every fragment and pref lookup
 * reads through that field, so open (or setting settings by hand) must come before any pref call.
 * Tests write preferences before opening, so the fragment starts from those values. They then
 * click preferences, answer dialogs with press, and check both the stored prefs and the
 * preferences' enabled or visible state. SettingsUpdateTest sets a system property for its whole
 * class so the update check finds a newer version.
 */
package com.allalor.project.presentation.activities.settings

import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import androidx.core.content.edit
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.SwitchPreferenceCompat
import com.allalor.project.HomeHost
import com.allalor.project.core.system.EventArgs
import com.allalor.project.domain.entities.cache.PrefKey
import com.allalor.project.presentation.activities.home.views.HomeActivity
import com.allalor.project.presentation.activities.settings.views.SettingsActivity
import com.allalor.project.presentation.ui.activities.SigninActivity
import com.allalor.project.presentation.ui.components.WatchPreference
import com.allalor.project.presentation.ui.fragments.SettingsFragment
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import ru.nlpproject.omnio.R

/** J45 settings, opened from the home drawer: the screen and the steps its tests share. */
abstract class SettingsHost : HomeHost() {

    /**
     * Set by open or by a test directly; reading fragment before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var settings: SettingsActivity

    /**
     * A getter, so each read looks the fragment up again by its tag and finds the current one
     * after the activity is recreated; the cast fails if no fragment with that tag is attached.
     */
    val fragment get() = settings.supportFragmentManager.findFragmentByTag("SettingsFragment") as SettingsFragment

    fun open() {
        user()
        // user() runs first so home opens signed in; follow turns the intent the drawer item
        // starts into the running SettingsActivity.
        settings = follow(home(R.id.settings_layout)) as SettingsActivity
    }

    /**
     * The !! fails the test at once on an unknown key, while the cast to T is unchecked, so a
     * wrong type only fails where the preference is used.
     */
    fun <T : Preference> pref(key: String): T = fragment.findPreference<T>(key)!!

    /** Picks [value] in the source list as its dialog does. */
    fun choose(value: String) = pref<ListPreference>(PrefKey.SOURCE.value).run {
        // callChangeListener runs the fragment's listener first, and value is set only if it
        // returns true, as the list dialog does; a listener that holds the change for a
        // confirmation leaves the stored source as it was.
        if (callChangeListener(value)) this.value = value
    }

    fun shown(category: String) = pref<Preference>(category).isVisible

    fun update() {
        pref<Preference>("update").performClick()
        // The version check answers asynchronously, so this waits for a showing dialog before the
        // test reads its message.
        settle { ShadowDialog.getLatestDialog()?.isShowing == true }
    }
}

class SettingsTest : SettingsHost() {

    @Test
    fun updateReportsTheLatestVersionAndTheVersionRowIsCopied() {
        open()
        update()
        assertEquals(app.getString(R.string.update_dialog_latest), message())
        press(DialogInterface.BUTTON_NEGATIVE)

        val version = pref<Preference>("version")
        // Clicking the row copies exactly its summary text to the clipboard and shows a toast,
        // which the next asserts check.
        assertEquals("v1.2.155.2325 Build: 2325-web", version.summary)
        version.performClick()
        val clip = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals("v1.2.155.2325 Build: 2325-web", clip.getItemAt(0).text.toString())
        assertEquals(app.getString(R.string.version_copied_message), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun turningValidationOffNeedsConfirmation() {
        // Written before open so the switch starts on and validation_rescale starts enabled.
        prefs.edit { putBoolean("validation", true) }
        open()
        val validation = pref<SwitchPreferenceCompat>("validation")
        assertTrue(pref<Preference>("validation_rescale").isEnabled)

        validation.performClick()
        assertEquals(app.getString(R.string.preference_validation_dialog_message), message())
        press(DialogInterface.BUTTON_NEGATIVE)
        // Cancelling keeps the stored value true; the switch is only committed through the
        // dialog's positive button.
        assertTrue(prefs.getBoolean("validation", false))

        validation.performClick()
        press(DialogInterface.BUTTON_POSITIVE)
        assertFalse(prefs.getBoolean("validation", true))
        assertFalse(pref<Preference>("validation_rescale").isEnabled)

        // Only turning the switch off asks; turning it on takes effect at once and enables rescale
        // again.
        validation.performClick()
        assertTrue("turning it on asks nothing", prefs.getBoolean("validation", false))
        assertTrue(pref<Preference>("validation_rescale").isEnabled)
    }

    @Test
    fun autoSignInTakesTheNextStartPastSignIn() {
        open()
        pref<SwitchPreferenceCompat>("auto_auth").performClick()
        assertTrue(prefs.getBoolean("auto_auth", false))
        // With auto_auth stored, the sign-in screen finishes on start and starts the home screen
        // instead.
        val signin = start(SigninActivity::class.java)
        assertTrue(signin.isFinishing)
        assertEquals(HomeActivity::class.java.name, shadowOf(signin).nextStartedActivity.component!!.className)
    }

    @Test
    fun theSourceShowsItsCategoryAndTheCameraNeedsConfirmation() {
        // Source watch and a BLE MAC are stored before open; opening empties the stored MAC, as
        // the next assert checks.
        prefs.edit { putString(PrefKey.SOURCE.value, "watch"); putString(PrefKey.BLE_MAC.value, "00:11:22:33:44:55") }
        open()
        assertEquals("", prefs.getString(PrefKey.BLE_MAC.value, null))
        assertTrue(shown("watch_category"))
        assertFalse(shown("flash_category"))

        choose("berry")
        assertEquals("berry", prefs.getString(PrefKey.SOURCE.value, null))
        // berry shows none of the three source categories.
        assertFalse(shown("watch_category") || shown("flash_category") || shown("ble_sensor_category"))

        // Choosing camera shows the flash category before any answer and asks; the negative button
        // restores both the stored source berry and the hidden category.
        choose("camera")
        assertTrue(shown("flash_category"))
        assertEquals(app.getString(R.string.pref_source_dialog_message), message())
        press(DialogInterface.BUTTON_NEGATIVE)
        assertEquals("berry", prefs.getString(PrefKey.SOURCE.value, null))
        assertFalse(shown("flash_category"))

        choose("camera")
        press(DialogInterface.BUTTON_POSITIVE)
        assertEquals("camera", prefs.getString(PrefKey.SOURCE.value, null))
        assertTrue(shown("flash_category"))
    }

    @Test
    fun theWatchStatusStillShowsAfterTheScreenIsPausedAndResumed() {
        prefs.edit { putString(PrefKey.SOURCE.value, "watch") }
        user()
        // Built by hand rather than through open so the controller stays at hand for pause and
        // resume; settings is set so the fragment and pref helpers work.
        val screen = Robolectric.buildActivity(SettingsActivity::class.java, started(home(R.id.settings_layout))).setup()
        settings = screen.get()
        screen.pause().resume()
        settle()

        // Posting EventArgs(2) must leave status 3 on the watch preference, which shows the
        // fragment still observes the value after the pause and resume.
        fragment.watchConnectionStatus.value = EventArgs(2)
        assertEquals("the watch's answer shows as connected", 3, pref<WatchPreference>("watch_check_connect").status)
    }

    @Test
    fun flashIsOfferedOnlyWhereTheBackCameraHasOne() {
        // No camera is registered here, so both switches end disabled even though they are stored
        // true.
        prefs.edit { putBoolean("flash", true); putBoolean("auto_flash", true) }
        open()
        assertFalse(pref<Preference>("flash").isEnabled)
        assertFalse(pref<Preference>("auto_flash").isEnabled)
    }

    @Test
    fun aBackCameraWithAFlashEnablesIt() {
        // Camera 0 is registered as back-facing with a flash before open, so the screen finds it
        // when it opens.
        val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(characteristics).run {
            set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK)
            set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true)
        }
        shadowOf(app.getSystemService(Context.CAMERA_SERVICE) as CameraManager).addCamera("0", characteristics)
        prefs.edit { putBoolean("flash", false) }
        open()
        assertTrue(pref<Preference>("flash").isEnabled)
        // Each click flips the stored flash value, and auto_flash is enabled only while flash is
        // on.
        pref<SwitchPreferenceCompat>("flash").performClick()
        assertTrue(prefs.getBoolean("flash", false))
        assertTrue(pref<Preference>("auto_flash").isEnabled)
        pref<SwitchPreferenceCompat>("flash").performClick()
        assertFalse(prefs.getBoolean("flash", true))
        assertFalse(pref<Preference>("auto_flash").isEnabled)
    }
}

/** J45 settings while the server offers a newer version than this build's 155. */
class SettingsUpdateTest : SettingsHost() {
    companion object {
        /**
         * The property holds for every test of this class and is cleared after all of them, so
         * other classes see the default version.
         */
        @JvmStatic @BeforeClass
        fun newerVersion() { System.setProperty("stub.server.apkVersion", "1.4.160") }

        @JvmStatic @AfterClass
        fun done() { System.clearProperty("stub.server.apkVersion") }
    }

    @Test
    fun updateOffersTheSite() {
        open()
        update()
        assertEquals(app.getString(R.string.update_dialog_body), message())
        // The positive button starts an ACTION_VIEW intent whose data is the site_link string.
        press(DialogInterface.BUTTON_POSITIVE)
        val site = shadowOf(settings).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, site.action)
        assertEquals(app.getString(R.string.site_link), site.data.toString())
    }
}
