/*
 * Writes each server-client HTTP log line to Timber at debug level, tagged OkHttp.
 */
package com.allalor.project.core.di.modules.logic

import okhttp3.logging.HttpLoggingInterceptor

import timber.log.Timber

class ServerClientLogger: HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
        Timber.tag("OkHttp").d(message)
    }
}
