/*
 * Declares one Boolean query that reports whether a network connection is currently available.
 */
package com.allalor.project.data.network

interface INetworkUtils {
    fun isNetworkAvailable(): Boolean
}
