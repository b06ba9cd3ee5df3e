/*
 * Checks validateInput over a real layout, where fields given the Name and Age validation
 * functions report errors through the TextInputLayout that wraps each one. Age 13 makes
 * validateInput return false and puts the incorrect-age error on the age layout only. Changing the
 * age to 30 makes it return true and turns the error off.
 */
package com.allalor.project.validatedtextview

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.allalor.project.validatedtextview.extensions.validateInput
import com.allalor.project.validatedtextview.functions.AgeValidationFunction
import com.allalor.project.validatedtextview.functions.NameValidationFunction
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import ru.nlpproject.omnio.R

@RunWith(RobolectricTestRunner::class)
class ValidatedTextInputEditTextTest {

    @Test
    fun aBadValueShowsTheFieldsErrorInItsLayoutAndAGoodOneClearsIt() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).create().get()
        // The theme is set before the layout is inflated, so the views inflate with it.
        activity.setTheme(R.style.AppTheme)
        val root = View.inflate(activity, R.layout.activity_user_devices, null)
        activity.setContentView(root)
        val name = root.findViewById<ValidatedTextInputEditText>(R.id.et_name)
        val age = root.findViewById<ValidatedTextInputEditText>(R.id.et_age)
        name.validationFunction = NameValidationFunction()
        age.validationFunction = AgeValidationFunction()
        // Each field sits two levels below its TextInputLayout, which is where the error text is
        // shown.
        fun layoutOf(field: View) = field.parent.parent as TextInputLayout

        name.setText("Anna")
        age.setText("13")
        assertFalse(activity.validateInput(root))
        assertEquals(activity.getString(R.string.error_incorrect_age), layoutOf(age).error)
        // Only the failing field gets an error; the valid name's layout stays clear.
        assertNull(layoutOf(name).error)

        age.setText("30")
        assertTrue(activity.validateInput(root))
        // After a valid value, the age layout's error is turned off altogether, not just emptied.
        assertFalse(layoutOf(age).isErrorEnabled)
    }
}
