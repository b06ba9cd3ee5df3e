/*
 * Models failure kinds as a sealed hierarchy. UnknownServerError extends ServerError, so any
 * ServerError check also matches it.
 */
package com.allalor.project.domain.exceptions

import com.allalor.project.domain.entities.remotes.error.ErrorDetails

sealed class Failure {
    object ConnectionError : Failure()
    object IoError : Failure()
    open class ServerError(val code: Int, val details: ErrorDetails) : Failure()
    class UnknownServerError(code: Int, details: ErrorDetails) : ServerError(code, details)

}
