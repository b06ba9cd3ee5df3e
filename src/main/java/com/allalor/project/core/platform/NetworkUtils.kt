package com.allalor.project.core.platform

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

import com.allalor.project.data.network.INetworkUtils

/**
 * Tells the repositories whether the active network reaches the internet, by the same rule as
 * InternetConnectionInterceptor.
 */
class NetworkUtils(context: Context) : INetworkUtils {

    private val connectivityManager: ConnectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    override fun isNetworkAvailable(): Boolean =
        connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
}
