/*
 * Lifts one-item Mapper to whole lists, converting every element in order in either direction.
 */
package com.allalor.project.domain.mappers

class ListMapperImpl<I, O>(val mapper: Mapper<I, O>) : Mapper<List<I>, List<O>> {

    override fun mapToInput(output: List<O>): List<I> = output.map { mapper.mapToInput(it) }

    override fun mapToOutput(input: List<I>): List<O> = input.map { mapper.mapToOutput(it) }
}
