package com.allalor.project.domain.mappers

/**
 * Two-way conversion: mapToInput reverses mapToOutput.
 */
interface Mapper<I, O> {

    fun mapToInput(output: O): I

    fun mapToOutput(input: I): O
}
