package com.allalor.project.core.support.validators

import android.text.TextUtils

object Validators
{
    fun validateEmpty(text: String?) = !TextUtils.isEmpty(text)

    // Needs at least 7 characters and no whitespace; null fails.
    fun validatePassword(text: String?) = if (text != null) text.length >= 7 && !text.contains("\\s".toRegex()) else false

    // Accepts ages 14 to 127; anything past Byte's maximum fails parsing.
    fun validateAge(text: String?) = if (text != null) text.toByteOrNull()?.let { it in 14..127 } ?: false else false

}
