/*
 * Unwraps a Retrofit Response holding a Challenge: it returns the body when the call succeeded and
 * the body is non-null, and otherwise throws ConnectionException with the HTTP status code. The
 * attached ErrorDetails comes from the Gson-parsed error body, or from the raw error text, or from
 * the HTTP status message.
 */
package com.allalor.project.core.rx.camera

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.allalor.project.data.repositories.BalancerRepository
import com.allalor.project.domain.entities.exceptions.ConnectionException
import com.allalor.project.domain.entities.remotes.auth.Challenge
import com.allalor.project.domain.entities.remotes.error.ErrorDetails
import io.reactivex.functions.Function
import retrofit2.Response

class ChallengeResponseFunction(private val repository: BalancerRepository): Function<Any, Any> {
    override fun apply(t: Any): Any {
        @Suppress("UNCHECKED_CAST")
        val response = t as Response<Challenge>
        val responseBody: Challenge? = response.body()
        val code = response.raw().code
        // A 2xx response with a null body is not returned and falls to the error branch.
        if (response.isSuccessful && responseBody != null) {
            return responseBody
        } else if ((responseBody as Any?) is ErrorDetails) {
            throw ConnectionException(code, responseBody as ErrorDetails)
        } else {
            // With no error body there is nothing to parse, and the HTTP status message is used.
            val jsonString = response.errorBody() ?: run {
                throw ConnectionException(code,
                        ErrorDetails(
                                message = response.raw().message
                        )
                )
            }

            // The body stream is read once and reused, because it cannot be read twice.
            val errorText = jsonString.string()
            try {
                // Empty text parses to null and falls back to the status message. Malformed text
                // goes to the catch and becomes the message itself.
                val errorDetails = Gson().fromJson(errorText,
                        ErrorDetails::class.java) ?: ErrorDetails(message = response.raw().message)
                throw ConnectionException(code, errorDetails)
            } catch (e: JsonSyntaxException) {
                throw ConnectionException(code, ErrorDetails(
                        message = errorText
                ))
            }
        }
    }
}
