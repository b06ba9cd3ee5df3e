/*
 * A check that turns a possibly null string into pass or fail.
 */
package com.allalor.project.validatedtextview.functions

interface ValidationFunction<in Params> {
    fun validate(input: String?): Boolean
}
