package com.dorvovo

import com.dorvovo.manager.HuddleAuth
import com.dorvovo.responce.HuddleError
import com.dorvovo.responce.login.LoginResponse
import com.dorvovo.responce.login.ValidateEmailResponse
import com.dorvovo.util.Prefs
import com.lanvaria.saleshuddleapp.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The API layer as App sets it up (HuddleConfig), against the stand-in server. */
class ApiLayerTest : AppTest() {

    private class Result : HuddleAuth.AuthListener {
        var login: LoginResponse? = null
        var error: HuddleError? = null
        override fun onSuccess(response: LoginResponse) { login = response }
        override fun onSuccess(response: ValidateEmailResponse) {}
        override fun onFail(error: HuddleError) { this.error = error }
    }

    @Test
    fun loginGivesPlayerAndTokenThatLaterCallsCarry() {
        val result = Result()
        HuddleAuth.validatePassword("alice@acme.example", "Alice#2024", result)
        waitFor { result.login != null || result.error != null }
        val data = result.login!!.data
        assertEquals("alice@acme.example", data.player!!.email)
        val token = data.authentication.sessionToken!!
        assertEquals(token, Prefs.getString(Prefs.ACCESS_TOKEN))
        assertEquals(1, server.state().tokens[token])
    }

    @Test
    fun wrongPasswordComesBackAsServerMessageCode() {
        val result = Result()
        HuddleAuth.validatePassword("alice@acme.example", "wrong", result)
        waitFor { result.login != null || result.error != null }
        assertEquals(420001, result.error!!.messageCode)
        assertTrue(Prefs.getString(Prefs.ACCESS_TOKEN).isEmpty())
    }

    private fun askSettings(): Pair<Any?, Boolean?> {
        var expired: Any? = null
        var offline: Boolean? = null
        HuddleApi.mConfigListner = object : com.dorvovo.listener.Configurationlistener {
            override fun onAccessTokenExpired(accessToken: Any) { expired = accessToken }
            override fun onOfflineMode(isOffline: Boolean) { offline = isOffline }
        }
        var done = false
        HuddleAuth.getPlayerSettings(object : HuddleAuth.PlayerSettingsListener {
            override fun onSuccess(response: com.dorvovo.responce.settings.PlayerSettings) { done = true }
            override fun onFail(error: Any) { done = true }
        })
        waitFor { done }
        return expired to offline
    }

    @Test
    fun expiredTokenAndLostConnectionTellTheConfigListener() {
        Prefs.putString(Prefs.ACCESS_TOKEN, "not-a-token")
        assertEquals(420005 to null, askSettings())
        val cm = HuddleApi.mClientContext.getSystemService(android.net.ConnectivityManager::class.java)
        org.robolectric.Shadows.shadowOf(cm).setActiveNetworkInfo(null)
        assertEquals(null to true, askSettings())
    }
}
