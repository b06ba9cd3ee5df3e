/*
 * Context extensions for short user messages: two toasts, one taking a string resource and one
 * taking plain text, both long by default, and a Material confirmation dialog. The JvmName fixes
 * the generated Java class name as ContextKt for Java callers.
 */
@file:JvmName("ContextKt")

package com.allalor.project.core.support.extensions

import android.content.Context
import android.widget.Toast

import androidx.annotation.StringRes

import com.google.android.material.dialog.MaterialAlertDialogBuilder

fun Context.showToast(
    @StringRes stringRes: Int,
    duration: Int = Toast.LENGTH_LONG
) {
    // getString throws if the id is not a string resource.
    Toast.makeText(this, getString(stringRes), duration).show()
}

fun Context.showToast(
    text: String?,
    duration: Int = Toast.LENGTH_LONG
) {
    Toast.makeText(this, text, duration).show()
}

/**
 * Shows a dialog whose positive button runs onPositive; the negative button only closes it.
 */
fun Context.showMaterialDialog(
    @StringRes title: Int,
    @StringRes message: Int,
    @StringRes positiveText: Int,
    @StringRes negativeText: Int,
    onPositive: () -> Unit
) {
    MaterialAlertDialogBuilder(this)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(positiveText) { _, _ -> onPositive() }
        .setNegativeButton(negativeText, null)
        .show()
}
