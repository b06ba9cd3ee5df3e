/*
 * Accepts whole numbers from 14 to 127 inclusive; "13", "abc" and null fail.
 */
package com.allalor.project.validatedtextview.functions

class AgeValidationFunction : ValidationFunction<Any> {
    override fun validate(input: String?): Boolean {
        // Anything above 127, such as "200", does not fit a Byte and fails here.
        val age = input
            ?.toByteOrNull()
            ?: return false

        val ageRange = IntRange(14, 127)

        return age in ageRange
    }
}
