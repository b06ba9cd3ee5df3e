/*
 * Forwards each OkHttp log line to Timber at debug level under the OkHttp tag.
 */
package com.allalor.project.core.di.modules.logic

import okhttp3.logging.HttpLoggingInterceptor

import timber.log.Timber

class TokenClientLogger: HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
        Timber.tag("OkHttp").d(message)
    }
}
