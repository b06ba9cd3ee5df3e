@file:JvmName("ContextKt")

package com.allalor.project.core.support.extensions

import android.content.Context
import android.widget.Toast

import androidx.annotation.StringRes

/**
 * Both overloads default to Toast.LENGTH_LONG; this one resolves the string resource first.
 */
fun Context.showToast(
    @StringRes stringRes: Int,
    duration: Int = Toast.LENGTH_LONG
) {
    Toast.makeText(this, getString(stringRes), duration).show()
}

fun Context.showToast(
    text: String?,
    duration: Int = Toast.LENGTH_LONG
) {
    Toast.makeText(this, text, duration).show()
}
