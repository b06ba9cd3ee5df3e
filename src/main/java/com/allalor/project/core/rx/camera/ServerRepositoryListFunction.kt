/*
 * Unwraps a Retrofit Response whose body is a list, returning it on success and otherwise throwing
 * ConnectionException with the status code. The ErrorDetails is parsed from the error body, or
 * else taken from the raw error text or the HTTP status message.
 */
package com.allalor.project.core.rx.camera

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.allalor.project.data.repositories.ServerRepository
import com.allalor.project.domain.entities.exceptions.ConnectionException
import com.allalor.project.domain.entities.remotes.error.ErrorDetails
import io.reactivex.functions.Function
import retrofit2.Response

class ServerRepositoryListFunction(private val repository: ServerRepository): Function<Any, Any> {
    override fun apply(t: Any): Any {
        @Suppress("UNCHECKED_CAST")
        val response = t as Response<List<*>>
        val responseBody: List<*>? = response.body()
        val code = response.raw().code
        // An empty list is non-null and is returned; the element types are not checked here.
        if (response.isSuccessful && responseBody != null) {
            return responseBody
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

            // The text is stored because the error body stream can be consumed only once.
            val bodyText = jsonString.string()
            try {
                // A blank body parses to null and is replaced by the status message; malformed
                // JSON takes the catch branch.
                val errorDetails = Gson().fromJson(bodyText, ErrorDetails::class.java) ?: ErrorDetails(message = response.raw().message)
                throw ConnectionException(code, errorDetails)
            } catch (e: JsonSyntaxException) {
                throw ConnectionException(code, ErrorDetails(
                        message = bodyText
                ))
            }
        }
    }
}
