package com.dorvovo.api

import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

/**
 * Fails a request at once when there is no network, after telling onInternetUnavailable.
 */
abstract class NetworkConnectionInterceptor : Interceptor {

    abstract fun isInternetAvailable(): Boolean

    abstract fun onInternetUnavailable()

    override fun intercept(chain: Interceptor.Chain): Response {
        if (!isInternetAvailable()) {
            onInternetUnavailable()
            throw NoConnectivityException()
        }
        return chain.proceed(chain.request())
    }

    class NoConnectivityException : IOException("No internet connection")
}
