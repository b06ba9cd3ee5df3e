/*
 * Stops each OkHttp call before it reaches the network when the device reports no internet-capable
 * connection, and throws NoInternetConnectionException instead. The check runs again for every
 * request, so a connection lost between calls is caught on the next call.
 */
package com.allalor.project.data.network.interceptors

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Build
import com.allalor.project.domain.entities.exceptions.NoInternetConnectionException
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain

class InternetConnectionInterceptor(context: Context) : Interceptor {

    private val connectivityManager: ConnectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    override fun intercept(chain: Interceptor.Chain): Response {

        val isInternetAvailable: Boolean = run {

            // API 23 and higher read the active network's capabilities. Older versions use
            // NetworkInfo, which counts a connection that is still connecting as available.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                // With no active network the capabilities are null, so the check yields false.
                val capabilities: NetworkCapabilities? =
                    connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                capabilities?.hasCapability(
                    NetworkCapabilities.NET_CAPABILITY_INTERNET) == true

            } else {

                val nwInfo: NetworkInfo? = connectivityManager.activeNetworkInfo
                nwInfo?.isConnectedOrConnecting == true
            }
        }

        if(! isInternetAvailable) {

            throw NoInternetConnectionException()

        } else {

            return chain.proceed((chain as RealInterceptorChain).request().newBuilder().build())
        }
    }
}
