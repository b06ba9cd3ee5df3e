/*
 * Checks the mark screen that follows a measurement and the patient-data screen a professional
 * goes on to. The outcome is read from the last stored research and from the activity each screen
 * starts. Each test first records a measurement with measured(), naming its source, and then opens
 * MarkActivity with IS_LOCAL_RESEARCH set. The account role, written to the USER_ROLE cache
 * preference before the screen opens, decides where a finished mark leads.
 */
package com.allalor.project.presentation.ui.activities

import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.EditText
import androidx.core.content.edit
import com.allalor.project.MeasureHost
import com.allalor.project.domain.entities.ExtraKey
import com.allalor.project.domain.entities.cache.CacheKey
import com.allalor.project.domain.entities.enums.Gender
import com.allalor.project.domain.entities.enums.Mark
import com.allalor.project.domain.entities.enums.UserRole
import com.allalor.project.presentation.activities.pulsewave.views.PulseUserActivity
import com.allalor.project.presentation.activities.results.views.ResultsActivity
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import ru.nlpproject.omnio.R

/** J17 the mark of a measured research and J18 a professional's patient data. */
class MarkTest : MeasureHost() {

    /**
     * The newest research is the last one in researches(), so each test reads the research its own
     * measurement created.
     */
    private fun lastResearch() = researches().last()

    /**
     * The IS_LOCAL_RESEARCH extra is always put, defaulting to false.
     */
    private fun mark(local: Boolean = false) = start(MarkActivity::class.java,
        Intent(app, MarkActivity::class.java).putExtra(ExtraKey.IS_LOCAL_RESEARCH.name, local))

    @Test
    fun aMarkIsStoredWithThePhoneThatMeasuredAndTheResultsOpen() {
        measured("camera")
        val screen = mark()
        // btn_12 stands for ONE_HOUR_AFTER_EATING, and the screen finishes once the mark is
        // stored.
        screen.findViewById<View>(R.id.btn_12).performClick()
        settle { screen.isFinishing }

        val research = lastResearch()
        assertEquals(Mark.ONE_HOUR_AFTER_EATING, research.mark)
        // With the camera source, the research records the phone's own Build manufacturer and
        // model.
        assertEquals(Build.MANUFACTURER, research.manufacturer)
        assertEquals(Build.MODEL, research.model)
        assertEquals(ResultsActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun aProfessionalGoesOnToPatientDataAndALocalResearchIsOnlySaved() {
        measured("berry")
        prefs.edit { putString(CacheKey.USER_ROLE.name, UserRole.PROFESSIONAL.value.toString()) }
        var screen = mark(local = true)
        // Skip stores Mark.NOTHING. With the berry source, the manufacturer becomes the fixed
        // device_manufacturer_for_sensor string instead of the Build value.
        screen.findViewById<View>(R.id.btn_skip).performClick()
        settle { screen.isFinishing }
        assertEquals(Mark.NOTHING, lastResearch().mark)
        assertEquals(app.getString(R.string.device_manufacturer_for_sensor), lastResearch().manufacturer)
        val patient = shadowOf(screen).nextStartedActivity
        assertEquals(PulseUserActivity::class.java.name, patient.component!!.className)
        // The local flag is passed on to the patient screen.
        assertTrue(patient.getBooleanExtra(ExtraKey.IS_LOCAL_RESEARCH.name, false))

        // An ordinary role with a local research starts no further screen and only shows the saved
        // toast.
        prefs.edit { putString(CacheKey.USER_ROLE.name, UserRole.ORDINARY.value.toString()) }
        screen = mark(local = true)
        screen.findViewById<View>(R.id.btn_33).performClick()
        settle { screen.isFinishing }
        assertEquals(Mark.AFTER_DOING_SPORTS, lastResearch().mark)
        assertEquals(app.getString(R.string.message_analysis_saved), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(screen).nextStartedActivity)
    }

    @Test
    fun aClientsNameAgeAndGenderAreStoredOnTheResearchThenTheResultsOpen() {
        measured("camera")
        prefs.edit { putString(CacheKey.USER_ROLE.name, UserRole.PROFESSIONAL.value.toString()) }
        val screen = mark()
        // btn_31 stands for AT_WORK, and a professional is taken to PulseUserActivity.
        screen.findViewById<View>(R.id.btn_31).performClick()
        settle { screen.isFinishing }
        val patient = follow(screen) as PulseUserActivity

        patient.findViewById<View>(R.id.rb_client).performClick()
        assertEquals(View.VISIBLE, patient.findViewById<View>(R.id.layout_client).visibility)
        // The first attempt leaves the name empty and gives age 9. Both are rejected: each field
        // shows its error, no name reaches the research, and the screen stays open.
        patient.findViewById<EditText>(R.id.et_age).setText("9")
        patient.findViewById<View>(R.id.btn_radio_female).performClick()
        patient.findViewById<View>(R.id.btn_next).performClick()
        settle()
        // Each EditText sits two levels under its TextInputLayout, so the error is read from the
        // grandparent.
        fun error(field: Int) = (patient.findViewById<View>(field).parent.parent as TextInputLayout).error
        assertEquals(app.getString(R.string.error_empty_field), error(R.id.et_name))
        assertEquals(app.getString(R.string.error_incorrect_age), error(R.id.et_age))
        assertNull(lastResearch().fullName)
        assertFalse(patient.isFinishing)
        patient.findViewById<EditText>(R.id.et_name).setText("Anna Petrova")
        patient.findViewById<EditText>(R.id.et_age).setText("42")
        patient.findViewById<View>(R.id.btn_radio_female).performClick()
        patient.findViewById<View>(R.id.btn_next).performClick()
        settle { patient.isFinishing }

        val research = lastResearch()
        assertEquals(Mark.AT_WORK, research.mark)
        assertEquals("Anna Petrova", research.fullName)
        assertEquals(Gender.FEMALE, research.gender)
        // Age is stored as a Byte, hence the comparison with 42.toByte().
        assertEquals(42.toByte(), research.age)
        assertEquals(ResultsActivity::class.java.name, shadowOf(patient).nextStartedActivity.component!!.className)
    }
}
