/*
 * Follows the measurement instructions and the StartScreenActivity tutorial. The first measurement
 * diverts into the tutorial. After it, the instructions start the left-hand PulseWaveActivity for
 * a result; on RESULT_OK they switch to the right hand, start it without a result and finish. The
 * PrefKey.SOURCE preference picks each screen's title, description and picture. The
 * firstMeasurement preference decides whether the tutorial runs, so tests that want the
 * instructions directly set it to false first.
 */
package com.allalor.project.presentation.ui.activities

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.edit
import androidx.test.platform.app.InstrumentationRegistry
import com.allalor.project.MeasureHost
import com.allalor.project.domain.entities.ExtraKey
import com.allalor.project.domain.entities.RequestCode
import com.allalor.project.domain.entities.cache.PrefKey
import com.allalor.project.presentation.activities.pulsewave.views.PulseWaveActivity
import com.allalor.project.presentation.ui.fragments.StartScreensFragment1
import com.allalor.project.presentation.ui.fragments.StartScreensFragment2
import com.allalor.project.presentation.ui.fragments.StartScreensFragment3
import com.allalor.project.presentation.ui.fragments.StartScreensFragment5
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import ru.nlpproject.omnio.R

/** J13 measurement instructions and J14 the tutorial that the first measurement opens. */
class MeasurementInstructionTest : MeasureHost() {

    /**
     * The instructions screen is started with IS_LOCAL_RESEARCH always set, defaulting to false.
     */
    private fun fromHome(local: Boolean = false) = start(MeasurementInstructionActivity::class.java,
        Intent(app, MeasurementInstructionActivity::class.java).putExtra(ExtraKey.IS_LOCAL_RESEARCH.name, local))

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Pictures are compared by the resource id Robolectric's shadow records for the drawable, not
     * by the drawable itself.
     */
    private fun Activity.picture() = shadowOf(findViewById<ImageView>(R.id.img_instruction).drawable).createdFromResId

    @Test
    fun theFirstMeasurementRunsTheTutorialThenNextMeasuresTheLeftHandAndItsResultTheRight() {
        prefs.edit { putString(PrefKey.SOURCE.value, "camera") }
        // With firstMeasurement unset, the instructions finish at once, clear the flag and store a
        // remind date. A later start therefore goes straight to the instructions.
        val first = fromHome(local = true)
        assertTrue(first.isFinishing)
        assertFalse(prefs.getBoolean("firstMeasurement", true))
        assertTrue(prefs.getString("NOTIFICATION_CONDITION_REMIND_DATE", null) != null)

        val tutorial = follow(first) as StartScreenActivity
        // The tutorial carries the local flag on, and skipping it opens the instructions for the
        // left hand.
        assertTrue(tutorial.isLocalResearch)
        tutorial.findViewById<View>(R.id.btn_skip).performClick()
        val instructions = follow(tutorial) as MeasurementInstructionActivity
        assertEquals(app.getString(R.string.measurement_instruction_title_left), instructions.text(R.id.tv_title))
        assertEquals(R.drawable.ic_finger_left, instructions.picture())

        instructions.findViewById<View>(R.id.btn_next).performClick()
        // The left hand is started for a result with USE_RIGHT false and the
        // CAMERA_ACTIVITY_RESULT request code. The result that comes back decides the screen's
        // next step.
        val left = shadowOf(instructions).nextStartedActivityForResult
        assertEquals(PulseWaveActivity::class.java.name, left.intent.component!!.className)
        assertFalse(left.intent.getBooleanExtra(ExtraKey.USE_RIGHT.name, true))
        assertTrue(left.intent.getBooleanExtra(ExtraKey.IS_LOCAL_RESEARCH.name, false))
        assertEquals(RequestCode.CAMERA_ACTIVITY_RESULT.code, left.requestCode)

        // The left hand's RESULT_OK is fed back through the shadow with the intent it was started
        // with.
        shadowOf(instructions).receiveResult(left.intent, Activity.RESULT_OK, null)
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(instructions) // back on screen
        assertEquals(app.getString(R.string.measurement_instruction_title_right), instructions.text(R.id.tv_title))
        assertEquals(app.getString(R.string.measurement_instruction_description_right), instructions.text(R.id.tv_description))
        assertEquals(R.drawable.yy_ic_finger_right, instructions.picture())
        // The help button is hidden for the right hand.
        assertEquals(View.GONE, instructions.findViewById<View>(R.id.btn_help).visibility)

        instructions.findViewById<View>(R.id.btn_next).performClick()
        // The right hand is a plain start, and the instructions finish instead of waiting for it.
        val right = shadowOf(instructions).nextStartedActivity
        assertEquals(PulseWaveActivity::class.java.name, right.component!!.className)
        assertTrue(right.getBooleanExtra(ExtraKey.USE_RIGHT.name, false))
        assertTrue("the right hand replaces the instructions", instructions.isFinishing)
    }

    @Test
    fun eachSourceHasItsOwnTextAndPicture() {
        // Clearing firstMeasurement skips the tutorial, so every start shows the instructions.
        prefs.edit { putBoolean("firstMeasurement", false) }
        mapOf(
            "berry" to Triple(R.string.measurement_instruction_title_left, R.string.measurement_instruction_sensor_description_left, R.drawable.yy_ic_finger_left_sensor),
            "watch" to Triple(R.string.watch_measurement_instruction_left, R.string.measurement_instruction_watch_description_left, R.drawable.yy_ic_watch_left),
        ).forEach { (source, expected) ->
            prefs.edit { putString(PrefKey.SOURCE.value, source) }
            val screen = fromHome()
            // The source is the assertion message, naming which entry of the map failed.
            assertEquals(source, app.getString(expected.first), screen.text(R.id.tv_title))
            assertEquals(source, app.getString(expected.second), screen.text(R.id.tv_description))
            assertEquals(source, expected.third, screen.picture())
        }
    }

    @Test
    fun aCancelledLeftHandClosesTheInstructions() {
        prefs.edit { putBoolean("firstMeasurement", false) }
        val screen = fromHome()
        screen.findViewById<View>(R.id.btn_next).performClick()
        // A RESULT_CANCELED from the left hand finishes the instructions instead of moving on to
        // the right hand.
        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun theTutorialStepsForwardAndBackAndEndsAtTheInstructions() {
        val tutorial = start(StartScreenActivity::class.java,
            Intent(app, StartScreenActivity::class.java).putExtra(ExtraKey.IS_LOCAL_RESEARCH.name, true))
        fun step() = tutorial.supportFragmentManager.findFragmentById(R.id.fragment_container)!!
        // Each click is followed by settle() so the fragment change is applied before step() reads
        // the container.
        fun next() = tutorial.findViewById<View>(R.id.btn_next).performClick().also { settle() }
        assertTrue(step() is StartScreensFragment1)

        // Two steps forward from the first reach the third, whose toolbar title holds its number;
        // back then returns exactly one step.
        next(); next()
        assertTrue(step() is StartScreensFragment3)
        assertTrue(tutorial.text(R.id.toolbar_title).contains("3"))
        tutorial.onBackPressed(); settle()
        assertTrue(step() is StartScreensFragment2)
        // Three more steps from the second reach the fifth and last. One more finishes the
        // tutorial and opens the instructions with the local flag carried over.
        next(); next(); next()
        assertTrue(step() is StartScreensFragment5)

        next()
        assertTrue(tutorial.isFinishing)
        val instructions = shadowOf(tutorial).nextStartedActivity
        assertEquals(MeasurementInstructionActivity::class.java.name, instructions.component!!.className)
        assertTrue(instructions.getBooleanExtra(ExtraKey.IS_LOCAL_RESEARCH.name, false))
    }

    @Test
    fun theLastStepReachesHelp() {
        val tutorial = start(StartScreenActivity::class.java)
        // Four steps reach the last screen. There, skip leads to help rather than to the
        // instructions.
        repeat(4) { tutorial.findViewById<View>(R.id.btn_next).performClick(); settle() }
        tutorial.findViewById<View>(R.id.btn_skip).performClick()
        assertTrue(tutorial.isFinishing)
        assertTrue(follow(tutorial) is HelpActivity)
    }
}
