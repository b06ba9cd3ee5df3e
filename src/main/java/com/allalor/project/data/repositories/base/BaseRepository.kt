/*
 * Gives repositories a shared way to turn Retrofit responses wrapped in RxJava Singles into either
 * a value or a FailureException error. Successful responses emit their body, either as is or
 * passed through a transform. Unsuccessful ones go to processError, which parses the error body
 * with the shared Gson instance into ErrorDetails and reports it as a server failure carrying the
 * HTTP code.
 */
package com.allalor.project.data.repositories.base

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.allalor.project.domain.entities.remotes.error.ErrorDetails
import com.allalor.project.domain.exceptions.Failure
import com.allalor.project.domain.exceptions.FailureException
import io.reactivex.Single
import retrofit2.Response

abstract class BaseRepository {

    val gson: Gson

    init {
        // Only fields marked with Expose are read, so any ErrorDetails field without that
        // annotation keeps its default value.
        gson = GsonBuilder()
            .setLenient()
            .excludeFieldsWithoutExposeAnnotation()
            .create()
    }

    fun <T> error(failure: Failure, exception: Throwable? = null): Single<T> {
        return Single.error(FailureException(failure, exception))
    }

    fun <T> processError(response: Response<*>): Single<T> {
        val httpCode = response.raw().code
        val errorBody = response.errorBody()
        return try {
            // A missing or empty error body makes Gson return null, which falls back to a default
            // ErrorDetails.
            val errorDetails = gson.fromJson(errorBody?.string(), ErrorDetails::class.java)
            error(Failure.ServerError(httpCode, errorDetails ?: ErrorDetails()))
        } catch (parseException: JsonSyntaxException) {
            // A body that is not valid JSON even under lenient parsing keeps only the HTTP status
            // message.
            error(Failure.UnknownServerError(httpCode, ErrorDetails(message = response.raw().message)))
        }
    }

    fun <T> request(single: Single<Response<T>>): Single<T> {
        return try {
            single.flatMap { response -> if (response.isSuccessful) Single.just(response.body() ?: Unit as T) else processError(response) }
        } catch (ex: Throwable) {
            return error(Failure.IoError, ex)
        }
    }

    fun <T, R : Any> request(single: Single<Response<T>>, transform: (T) -> R): Single<R> {
        return try {
            single.flatMap { response -> if (response.isSuccessful) Single.just(transform(response.body()!!)) else processError(response) }
        } catch (ex: Throwable) {
            return error(Failure.IoError, ex)
        }
    }
}
