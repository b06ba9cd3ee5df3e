/*
 * Stand-in for the Stripe Android SDK (com.stripe:stripe-android), which no registry here serves:
 * written for this project from its callers, not Stripe's code. The card entry form: number,
 * expiry and CVC fields, and a postal code field while one is required. It keeps the
 * setPostalCodeRequired the app calls.
 */
package com.stripe.android.view

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout

class CardMultilineWidget(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val postalCode = field("Postal code", InputType.TYPE_CLASS_TEXT)

    init {
        orientation = VERTICAL
        addView(field("Card number", InputType.TYPE_CLASS_NUMBER))
        addView(field("MM/YY", InputType.TYPE_CLASS_DATETIME))
        addView(field("CVC", InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD))
        addView(postalCode)
    }

    fun setPostalCodeRequired(required: Boolean) {
        postalCode.visibility = if (required) View.VISIBLE else View.GONE
    }

    private fun field(hint: String, type: Int) = EditText(context).apply {
        this.hint = hint
        inputType = type
    }
}
