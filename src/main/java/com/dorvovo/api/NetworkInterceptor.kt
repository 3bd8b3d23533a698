package com.dorvovo.api

import com.dorvovo.HuddleApi
import com.dorvovo.util.Prefs
import okhttp3.Interceptor
import okhttp3.Response
import org.json.JSONObject

/**
 * Puts the session token and the client's keys, language and version on each request, and tells
 * the config listener when the server answers that the session token has expired, and when a
 * request fails for want of a connection (offline mode).
 */
class NetworkInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
            .header("api-key", HuddleApi.API_KEY)
            .header("secret-key", HuddleApi.SECRET_KEY)
            .header("language", HuddleApi.SELECTED_LANGUAGE)
            .header("app-version", HuddleApi.appVersion)
            .header("platform", "android")
        val token = Prefs.getString(Prefs.ACCESS_TOKEN)
        if (token.isNotEmpty()) builder.header("Authorization", "Bearer $token")
        val response = try {
            chain.proceed(builder.build())
        } catch (e: NetworkConnectionInterceptor.NoConnectivityException) {
            HuddleApi.mConfigListner?.onOfflineMode(true)
            throw e
        }
        if (response.code == 401) {
            val code = try {
                JSONObject(response.peekBody(4096).string()).optInt("message_code", TOKEN_EXPIRED)
            } catch (e: Exception) {
                TOKEN_EXPIRED
            }
            if (code == TOKEN_EXPIRED) HuddleApi.mConfigListner?.onAccessTokenExpired(code)
        }
        return response
    }

    companion object {
        const val TOKEN_EXPIRED = 420005
    }
}
