package com.allalor.project.presentation.databinding

import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

/**
 * Colours the text with a colour resource. The bindings pass 0 while their model is still null;
 * the view then keeps its colour.
 */
fun getColor(view: TextView, @ColorRes colorRes: Int) {
    if (colorRes != 0) {
        view.setTextColor(ContextCompat.getColor(view.context, colorRes))
    }
}

/**
 * Shows a string resource formatted with the value, for example "Discount %1$d%%" with 15. A
 * resource id of 0 (a model without such text) leaves the view's text as it was.
 */
fun getFormatString(view: TextView, @StringRes formatRes: Int, value: Int) {
    if (formatRes != 0) {
        view.text = view.context.getString(formatRes, value)
    }
}
