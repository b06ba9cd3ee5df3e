/*
 * Converts a Retrofit response into its CalcResult body or throws a ConnectionException carrying
 * the HTTP code and an ErrorDetails. Only a successful response with a body returns; the details
 * otherwise come from an ErrorDetails body, the parsed error body, the raw error text, or the HTTP
 * status message.
 */
package com.allalor.project.core.rx.watch

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.allalor.project.data.repositories.ServerRepository
import com.allalor.project.domain.entities.exceptions.ConnectionException
import com.allalor.project.domain.entities.remotes.error.ErrorDetails
import com.allalor.project.domain.entities.remotes.pulse.CalcResult
import io.reactivex.functions.Function
import retrofit2.Response

class ServerResponseMapper(private val repository: ServerRepository) : Function<Any, Any> {
    override fun apply(it: Any): Any {
        val response = (it as Response<*>)
        val model = response.body()
        val code = response.raw().code
        // A successful response with no body skips the first branch; Retrofit gives successful
        // responses a null errorBody, so it ends in the status-message throw.
        return when {
            (response.isSuccessful && model != null)
            -> model as CalcResult
            (model != null && model is ErrorDetails)
            -> throw ConnectionException(code, model)
            else -> when (val errorBody = response.errorBody()) {
                null -> {
                    val text = ErrorDetails(message = response.raw().message)
                    throw ConnectionException(code, text)
                }
                else -> {
                    // the body can be read only once
                    val errorText = errorBody.string()
                    try {
                        // fromJson returns null for an empty error body, so the status message is
                        // used instead.
                        val details: ErrorDetails =
                            Gson().fromJson(errorText, ErrorDetails::class.java)
                                ?: ErrorDetails(message = response.raw().message)
                        throw ConnectionException(code, details)
                    } catch (exception: JsonSyntaxException) {
                        // Text that is not valid JSON is kept whole as the message.
                        val details = ErrorDetails(message = errorText)
                        throw ConnectionException(code, details)
                    }
                }
            }
        }
    }
}
