/*
 * An EditText that reads its error message from a styled attribute at construction and checks its
 * text with an optional pluggable validation function.
 */
package com.allalor.project.validatedtextview

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputEditText
import com.allalor.project.validatedtextview.functions.ValidationFunction

class ValidatedTextInputEditText(
    context: Context, attrs: AttributeSet?
) : TextInputEditText(
    context,
    attrs,
    android.R.attr.editTextStyle
), com.allalor.project.validatedtextview.ValidatedTextView {

    override var error: String? = null

    var validationFunction: ValidationFunction<*>? = null

    init {
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.ValidatedTextInputEditText,
                0, 0
            )

            // Index 0 is the first attribute in the styleable; if it is absent, error stays null.
            error = typedArray.getString(0)

            typedArray.recycle()
        }
    }

    override fun validateInputText(input: String): Boolean {
        // With no function set, every input passes.
        return validationFunction?.validate(input)
            ?: true
    }
}
