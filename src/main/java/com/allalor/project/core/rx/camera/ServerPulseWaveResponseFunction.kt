/*
 * Unwraps a Retrofit Response holding a PulseWave. It returns the body only when the call
 * succeeded and the body is non-null; otherwise it throws ConnectionException with the HTTP status
 * code and an ErrorDetails.
 */
package com.allalor.project.core.rx.camera

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.allalor.project.data.repositories.ServerRepository
import com.allalor.project.domain.entities.exceptions.ConnectionException
import com.allalor.project.domain.entities.remotes.error.ErrorDetails
import com.allalor.project.domain.entities.remotes.pulse.PulseWave
import io.reactivex.functions.Function
import retrofit2.Response

class ServerPulseWaveResponseFunction(private val repository: ServerRepository): Function<Any, Any> {
    override fun apply(t: Any): Any {
        @Suppress("UNCHECKED_CAST")
        val response = t as Response<PulseWave>
        val responseBody: PulseWave? = response.body()
        val code = response.raw().code
        // A successful call with a null body is not returned and lands in the error handling.
        if (response.isSuccessful && responseBody != null) {
            return responseBody
        } else if ((responseBody as Any?) is ErrorDetails) {
            throw ConnectionException(code, responseBody as ErrorDetails)
        } else {
            // When the error body is absent, the exception carries the HTTP status message.
            val jsonString = response.errorBody() ?: run {
                throw ConnectionException(code,
                        ErrorDetails(
                                message = response.raw().message
                        )
                )
            }

            // The error text is captured once so it can be both parsed and reused as the fallback
            // message.
            val errorText = jsonString.string()
            try {
                // Empty text yields a null result and the status message is used. Unparseable text
                // is caught below and wrapped unchanged as the message.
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
