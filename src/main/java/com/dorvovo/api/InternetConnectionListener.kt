/*
 * One-method callback interface for being told that no internet connection is available.
 */
package com.dorvovo.api

interface InternetConnectionListener {
    fun onInternetUnavailable()
}
