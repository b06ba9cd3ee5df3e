/*
 * Carries a Failure as a Throwable, with an optional underlying cause.
 */
package com.allalor.project.domain.exceptions

class FailureException(
    val failure: Failure,
    cause: Throwable? = null
) : Throwable(cause)
