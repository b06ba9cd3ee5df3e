@file:JvmName("ViewKt")

package com.allalor.project.core.support.extensions

import android.view.View

/**
 * Shows the view when isVisible is true and removes it from the layout (GONE) otherwise.
 */
fun View.changeAppearance(isVisible: Boolean) {
    visibility = if (isVisible) View.VISIBLE else View.GONE
}
