/*
 * One Function object whose constructor picks the body that apply runs. The TransformBoundary form
 * turns a User into a subscription model. The two repository forms unwrap a Retrofit Response into
 * its body or throw ConnectionException. They share the same error ladder and differ only in
 * whether the body is cast to Challenge or List.
 */
package com.allalor.project.domain.usecases

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.allalor.project.data.repositories.BalancerRepository
import com.allalor.project.data.repositories.ServerRepository
import com.allalor.project.domain.boundaries.TransformBoundary
import com.allalor.project.domain.entities.exceptions.ConnectionException
import com.allalor.project.domain.entities.remotes.auth.Challenge
import com.allalor.project.domain.entities.remotes.error.ErrorDetails
import com.allalor.project.domain.entities.remotes.user.User

import io.reactivex.functions.Function

import retrofit2.Response

// Shared function class; the constructor used selects which body apply runs.
class UserUseCaseLambda0 : Function<Any?, Any?> {

    /**
     * This is 0 for TransformBoundary, 1 for BalancerRepository and 2 for ServerRepository. Any
     * value other than 0 or 1 takes the ServerRepository branch.
     */
    private val classId: Int
    private val target: Any

    constructor(boundary: TransformBoundary) {
        this.classId = 0
        this.target = boundary
    }

    constructor(repository: BalancerRepository) {
        this.classId = 1
        this.target = repository
    }

    constructor(repository: ServerRepository) {
        this.classId = 2
        this.target = repository
    }

    override fun apply(it: Any): Any? {
        return when (classId) {
        0 -> (target as TransformBoundary).profileToSubscriptionModel(it as User)
        1 -> {
            (target as BalancerRepository).run {
                @Suppress("UNCHECKED_CAST")
                val it = it as Response<Challenge>
                val response: Any? = it.body()
                // This is the HTTP status of the raw response, attached to every
                // ConnectionException thrown below.
                val code = it.raw().code
                // A successful response with a body returns that body, and a body that is
                // ErrorDetails is thrown as is. Otherwise the error body is parsed as ErrorDetails
                // JSON and thrown. If the JSON is malformed, the raw text is used instead. If
                // there is no error body, the status message is used.
                when {
                    it.isSuccessful() && response != null -> response as Challenge
                    response != null && response is ErrorDetails ->
                        throw ConnectionException(code, response)
                    else -> it.errorBody()?.run {
                        val text = string()
                        try {
                            // Gson yields null when the text holds no JSON value, and then the
                            // HTTP status message is used instead.
                            val err = Gson().fromJson(text, ErrorDetails::class.java) ?: ErrorDetails(message = it.raw().message)
                            // This throw is a ConnectionException, not a JsonSyntaxException, so
                            // it passes out of the catch below.
                            throw ConnectionException(code, err)
                        } catch (ex: JsonSyntaxException) {
                            throw ConnectionException(
                                code,
                                ErrorDetails(message = text)
                            )
                        }
                    } ?: throw ConnectionException(
                        code,
                        ErrorDetails(message = it.raw().message)
                    )
                }
            }
        }
        else -> {
            (target as ServerRepository).run {
                @Suppress("UNCHECKED_CAST")
                val it = it as Response<List<*>>
                val response: Any? = it.body()
                val code = it.raw().code
                when {
                    // This is the same ladder as the BalancerRepository branch, except that a
                    // successful body is returned as a List.
                    it.isSuccessful() && response != null -> response as List<*>
                    response != null && response is ErrorDetails ->
                        throw ConnectionException(code, response)
                    else -> it.errorBody()?.run {
                        val text = string()
                        try {
                            val err = Gson().fromJson(text, ErrorDetails::class.java) ?: ErrorDetails(message = it.raw().message)
                            throw ConnectionException(code, err)
                        } catch (ex: JsonSyntaxException) {
                            throw ConnectionException(
                                code,
                                ErrorDetails(message = text)
                            )
                        }
                    } ?: throw ConnectionException(
                        code,
                        ErrorDetails(message = it.raw().message)
                    )
                }
            }
        }
        }
    }
}
