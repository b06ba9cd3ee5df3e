/*
 * Sets step and currentState on StepsView and reads back how each slot is drawn. It does this once
 * for a flat view built from attributes (flatStyle true, size 5) and once for the icon view in the
 * pulse wave layout. With step 2 and state 2, the flat view colours slot 2 tea, slot 3 red and
 * slot 4 gray. With step 1 and state 1, the icon view shows the success, attention and disabled
 * icons in slots 1 to 3.
 */
package com.allalor.project.stepsview

import android.graphics.drawable.ColorDrawable
import android.view.ContextThemeWrapper
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.nlpproject.omnio.R

@RunWith(RobolectricTestRunner::class)
class StepsViewTest {
    /**
     * Wrapping the application in AppTheme lets the view resolve its theme attributes and colours
     * without an activity.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    private fun flatStepsView() = StepsView(context, Robolectric.buildAttributeSet()
        .addAttribute(R.attr.flatStyle, "true")
        .addAttribute(R.attr.size, "5")
        .build())

    /**
     * Flat slots carry their colour as a ColorDrawable background.
     */
    private fun colorOf(view: StepsView, id: Int) = (view.findViewById<View>(id).background as ColorDrawable).color

    private fun drawableOf(view: StepsView, id: Int) =
        shadowOf(view.findViewById<AppCompatImageView>(id).drawable).createdFromResId

    @Test
    fun flatBarsColourTheStepsDoneAndTheStateOfTheCurrentOne() {
        val view = flatStepsView()
        view.step = 2
        view.currentState = 2

        assertEquals(ContextCompat.getColor(context, R.color.colorStepTea), colorOf(view, R.id.view_step_2))
        assertEquals(ContextCompat.getColor(context, R.color.colorStepRed), colorOf(view, R.id.view_step_3))
        assertEquals(ContextCompat.getColor(context, R.color.colorStepGray), colorOf(view, R.id.view_step_4))
    }

    @Test
    fun iconSlotsShowTheStepsDoneAndTheStateOfTheCurrentOne() {
        // as the measurement screen's layout has it: five steps, icon slots
        val view = View.inflate(context, R.layout.activity_pulse_wave, null).findViewById<StepsView>(R.id.steps_view)
        view.step = 1
        view.currentState = 1

        assertEquals(R.drawable.ic_success, drawableOf(view, R.id.iv_step_1))
        assertEquals(R.drawable.ic_attention, drawableOf(view, R.id.iv_step_2))
        assertEquals(R.drawable.ic_disabled, drawableOf(view, R.id.iv_step_3))
    }
}
