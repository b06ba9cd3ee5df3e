package com.allalor.project.validatedtextview

import android.view.ContextThemeWrapper
import com.allalor.project.validatedtextview.functions.AgeValidationFunction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.nlpproject.omnio.R

@RunWith(RobolectricTestRunner::class)
class ValidatedTextInputEditTextTest {
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    @Test
    fun readsItsErrorFromItsAttributesAndValidatesThroughItsFunction() {
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.validationError, "Enter your age").build()
        val view = ValidatedTextInputEditText(context, attrs)

        assertEquals("Enter your age", view.error)
        assertTrue(view.validateInputText("anything"))

        view.validationFunction = AgeValidationFunction()
        assertFalse(view.validateInputText("13"))
        assertFalse(view.validateInputText("200"))
        assertTrue(view.validateInputText("30"))
    }
}
