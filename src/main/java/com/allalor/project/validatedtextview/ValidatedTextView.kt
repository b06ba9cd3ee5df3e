/*
 * Contract for a text field that validates itself and reports an error message.
 */
package com.allalor.project.validatedtextview

interface ValidatedTextView {
    val error: String?

    fun validateInputText(input: String): Boolean
}
