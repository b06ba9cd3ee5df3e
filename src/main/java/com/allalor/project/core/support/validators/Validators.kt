/*
 * Stateless checks on nullable text, each returning true when the input passes; null fails every
 * check.
 */
package com.allalor.project.core.support.validators

import android.text.TextUtils
import android.util.Patterns

object Validators
{
    fun validateEmpty(text: String?) = !TextUtils.isEmpty(text)

    // An address of the usual name@domain form; null fails.
    fun validateEmail(text: String?) = text != null && Patterns.EMAIL_ADDRESS.matcher(text).matches()

    fun validatePassword(text: String?) = if (text != null) text.length >= 7 && !text.contains("\\s".toRegex()) else false

    // toByteOrNull rejects anything above 127, so "200" and "abc" both fail, while "15" passes.
    fun validateAge(text: String?) = if (text != null) text.toByteOrNull()?.let { it in 14..127 } ?: false else false

}
