/*
 * Turns a Retrofit Response with a Unit body into either a plain return or a thrown
 * ConnectionException carrying the HTTP status code. Success needs both isSuccessful and a
 * non-null body. In every other case the error body is read and parsed with Gson into
 * ErrorDetails, falling back to the status message or to the raw text.
 */
package com.allalor.project.core.rx.camera

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.allalor.project.data.repositories.BalancerRepository
import com.allalor.project.domain.entities.exceptions.ConnectionException
import com.allalor.project.domain.entities.remotes.error.ErrorDetails
import io.reactivex.functions.Function
import retrofit2.Response

class BalancerUnitResponseFunction(private val repository: BalancerRepository): Function<Any, Any> {
    override fun apply(t: Any) {
        @Suppress("UNCHECKED_CAST")
        val response = t as Response<Unit>
        val responseBody: Unit? = response.body()
        val code = response.raw().code
        // A successful response whose body is null does not return here and drops into the last
        // branch.
        if (response.isSuccessful && responseBody != null) {
            return
        } else if ((responseBody as Any?) is ErrorDetails) {
            throw ConnectionException(code, responseBody as ErrorDetails)
        } else {
            val jsonString = response.errorBody() ?: run {
                throw ConnectionException(code,
                        ErrorDetails(
                                message = response.raw().message
                        )
                )
            }

            // An OkHttp ResponseBody can be read only once, and the same text serves both as
            // parser input and as the fallback message.
            val bodyText = jsonString.string()
            try {
                // Gson returns null for empty text, so a 404 with an empty error body becomes
                // ConnectionException(404) with the HTTP status message.
                val errorDetails = Gson().fromJson(bodyText,
                        ErrorDetails::class.java) ?: ErrorDetails(message = response.raw().message)
                throw ConnectionException(code, errorDetails)
            } catch (e: JsonSyntaxException) {
                throw ConnectionException(code, ErrorDetails(
                        message = bodyText
                ))
            }
        }
    }
}
