package com.allalor.project.core.textinputlayout

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import com.google.android.material.textfield.TextInputLayout
import ru.nlpproject.omnio.R

// Centres the error text under the field.
class CentredTextInputLayout(context: Context, attrs: AttributeSet?) : TextInputLayout(context, attrs, 0)
{
    override fun setError(errorText: CharSequence?) {
        super.setError(errorText)
        // Runs after super.setError so the error view it enables exists before the lookup.
        findViewById<TextView>(R.id.textinput_error).textAlignment = TextView.TEXT_ALIGNMENT_CENTER
    }
}
