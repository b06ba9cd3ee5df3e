/*
 * Describes a field check as a set of error string resources plus predicates on nullable text.
 */
package com.allalor.project.core.support.validators

interface Validator
{
    val errorTextResources: List<Int>
    val validators: List<(String?) -> Boolean>
}
