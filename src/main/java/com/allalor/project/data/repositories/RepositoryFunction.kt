package com.allalor.project.data.repositories

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.allalor.project.domain.entities.exceptions.ConnectionException
import com.allalor.project.domain.entities.remotes.error.ErrorDetails
import io.reactivex.functions.Function
import retrofit2.Response

/**
 * Maps a response to its body, or throws [ConnectionException] when the call
 * failed or returned no body.
 */
internal class RepositoryFunction<T : Any> : Function<Response<T>, T> {

    override fun apply(item: Response<T>): T {
        val body = item.body()
        // The status code is read before the check so the thrown error carries the same code.
        val code = item.raw().code

        // A successful reply with no body (for example 204) is still an error here.
        if (item.isSuccessful && body != null) {
            return body
        }
        throw item.toConnectionException(code, body)
    }
}

/**
 * Maps a successful response to [Unit], or throws [ConnectionException] when the call failed.
 */
internal class UnitFunction : Function<Response<*>, Unit> {

    override fun apply(item: Response<*>) {
        val body = item.body()
        val code = item.raw().code

        // Unlike RepositoryFunction, an empty body on success is fine.
        if (item.isSuccessful) {
            return
        }
        throw item.toConnectionException(code, body)
    }
}

/**
 * Builds the error from the response body, the parsed error body, or the raw
 * error text, falling back to the HTTP status message.
 */
private fun Response<*>.toConnectionException(code: Int, body: Any?): ConnectionException {
    if (body is ErrorDetails) {
        return ConnectionException(code, body)
    }
    val errorBody = errorBody()
        ?: return ConnectionException(code, ErrorDetails(message = raw().message))
    // string() consumes the error body, so it is read only this once.
    val text = errorBody.string()
    return try {
        val error: ErrorDetails? = Gson().fromJson(text, ErrorDetails::class.java)
        ConnectionException(code, error ?: ErrorDetails(message = raw().message))
    } catch (ignored: JsonSyntaxException) {
        ConnectionException(code, ErrorDetails(message = text))
    }
}
