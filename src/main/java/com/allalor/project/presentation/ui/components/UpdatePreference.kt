/*
 * A preference that only sets its own layout and a payment-process icon when built; it adds no
 * binding logic, so title and summary come from its XML attributes or from callers.
 */
package com.allalor.project.presentation.ui.components

import android.content.Context
import android.util.AttributeSet

import androidx.core.content.ContextCompat
import androidx.preference.Preference

import ru.nlpproject.omnio.R

import timber.log.Timber

class UpdatePreference @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : Preference(context, attrs) {

    init {
        Timber.d("Attributes: $attrs")
        layoutResource = R.layout.view_update_preference
        icon = ContextCompat.getDrawable(context, R.drawable.yy_ic_payment_process)
    }
}
