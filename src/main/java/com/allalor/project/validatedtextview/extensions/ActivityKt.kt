/*
 * Validates every focusable text field under a root view that implements ValidatedTextView, and
 * shows or clears each field's error on a TextInputLayout found two parents up. Every field is
 * checked, with no early exit, so all errors show at once.
 */
@file:JvmName("ActivityKt")

package com.allalor.project.validatedtextview.extensions

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.textfield.TextInputLayout
import com.allalor.project.validatedtextview.ValidatedTextView

fun AppCompatActivity.validateInput(activityRootView: View): Boolean {
    var formIsCorrect = true

    activityRootView
        .getFocusables(View.FOCUS_FORWARD)
        .filterIsInstance<TextView>()
        .forEach {

            if (it is ValidatedTextView) {
                val isCorrect = it.validateInputText(it.text.toString())

                if (!isCorrect) formIsCorrect = false

                (it.parent.parent as? TextInputLayout)?.apply {
                    // Passing fields get their error display turned off, so earlier messages are
                    // cleared.
                    isErrorEnabled = !isCorrect
                    if (!isCorrect) error = it.error
                }
            }
        }

    // The result is false if any single field failed.
    return formIsCorrect
}
