/*
 * Unwraps a Retrofit Response carrying a CalcResult, returning the body on success and otherwise
 * throwing ConnectionException with the status code. An ErrorDetails is built from the parsed
 * error body, from the raw error text, or from the HTTP status message.
 */
package com.allalor.project.core.rx.camera

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.allalor.project.data.repositories.ServerRepository
import com.allalor.project.domain.entities.exceptions.ConnectionException
import com.allalor.project.domain.entities.remotes.error.ErrorDetails
import com.allalor.project.domain.entities.remotes.pulse.CalcResult
import io.reactivex.functions.Function
import retrofit2.Response

class CalcResultResponseFunction(private val repository: ServerRepository): Function<Any, Any> {
    override fun apply(t: Any): Any {
        @Suppress("UNCHECKED_CAST")
        val response = t as Response<CalcResult>
        val responseBody: CalcResult? = response.body()
        val code = response.raw().code
        // Both conditions are needed: a 2xx response with a null body is treated as an error.
        if (response.isSuccessful && responseBody != null) {
            return responseBody
        } else if ((responseBody as Any?) is ErrorDetails) {
            throw ConnectionException(code, responseBody as ErrorDetails)
        } else {
            // string() consumes the body, so its text is kept in jsonString for both the parse and
            // the fallback below; a missing error body ends here with the status message.
            val jsonString = response.errorBody()?.string() ?: run {
                throw ConnectionException(code,
                        ErrorDetails(
                                message = response.raw().message
                        )
                )
            }

            try {
                // For empty error text fromJson yields null and the status message is used
                // instead. Text such as plain "oops" fails to parse and lands in the catch,
                // becoming the ErrorDetails message verbatim.
                val errorDetails = Gson().fromJson(jsonString,
                        ErrorDetails::class.java) ?: ErrorDetails(message = response.raw().message)
                throw ConnectionException(code, errorDetails)
            } catch (e: JsonSyntaxException) {
                throw ConnectionException(code, ErrorDetails(
                        message = jsonString
                ))
            }
        }
    }
}
