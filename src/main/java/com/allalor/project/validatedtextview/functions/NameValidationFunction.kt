/*
 * Passes non-null input of one or more characters with no line breaks.
 */
package com.allalor.project.validatedtextview.functions

class NameValidationFunction : ValidationFunction<Any> {
    override fun validate(input: String?): Boolean {
        return input?.matches(".+".toRegex())
            ?: return false
    }
}
