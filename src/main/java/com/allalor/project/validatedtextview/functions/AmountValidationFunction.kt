/*
 * Checks that the input is an integer within the min and max of params, or within 1 to 1,000,000
 * when params is null.
 */
package com.allalor.project.validatedtextview.functions

class AmountValidationFunction : ValidationFunction<AmountValidationFunction.Params> {

    var params: Params? = null

    override fun validate(input: String?): Boolean {
        val value = input
            ?.toIntOrNull()
            ?: return false

        // If min exceeds max, the range is empty and every input fails.
        val range = params
            ?.let { IntRange(it.min, it.max) }
            ?: IntRange(1, 1_000_000)

        return value in range
    }

    data class Params(
        val min: Int,
        val max: Int
    )
}
