/*
 * Stand-in for the Stripe Android SDK (com.stripe:stripe-android), which no registry here serves:
 * written for this project from its callers, not Stripe's code. The card entry form: number,
 * expiry and CVC fields, and a postal code field while one is required. It keeps the
 * setPostalCodeRequired the app calls, and gives the card typed once every field is filled.
 */
package com.stripe.android.view

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import com.stripe.android.model.PaymentMethodCreateParams

class CardMultilineWidget(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val postalCode = field("Postal code", InputType.TYPE_CLASS_TEXT)
    private val number = field("Card number", InputType.TYPE_CLASS_NUMBER)
    private val expiry = field("MM/YY", InputType.TYPE_CLASS_DATETIME)
    private val cvc = field("CVC", InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD)

    init {
        orientation = VERTICAL
        addView(number)
        addView(expiry)
        addView(cvc)
        addView(postalCode)
    }

    /** The card typed, or null while a field is empty. */
    val paymentMethodCreateParams: PaymentMethodCreateParams?
        get() {
            val fields = listOf(number, expiry, cvc) + if (postalCode.visibility == View.VISIBLE) listOf(postalCode) else emptyList()
            if (fields.any { it.text.isNullOrBlank() }) return null
            return PaymentMethodCreateParams(number.text.toString(), expiry.text.toString(), cvc.text.toString())
        }

    fun setPostalCodeRequired(required: Boolean) {
        postalCode.visibility = if (required) View.VISIBLE else View.GONE
    }

    private fun field(hint: String, type: Int) = EditText(context).apply {
        this.hint = hint
        inputType = type
    }
}
