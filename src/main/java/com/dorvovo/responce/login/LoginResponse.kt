/*
 * Gson-bound login response whose Data pairs the authentication block, which holds the session
 * token, with an optional Player.
 */
package com.dorvovo.responce.login

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.dorvovo.responce.Player

class LoginResponse {

    /**
     * As a lateinit property, it throws UninitializedPropertyAccessException when read unless the
     * JSON supplied a non-null "data". The same holds for authentication.
     */
    @SerializedName("data")
    @Expose
    lateinit var data: LoginResponse.Data
    @SerializedName("message")
    @Expose
    var message: String? = null
    @SerializedName("message_code")
    @Expose
    var messageCode: Int = 0
    @SerializedName("success")
    @Expose
    var success: Boolean = false

    inner class Data {

        @SerializedName("authentication")
        @Expose
        lateinit var authentication: LoginResponse.Authentication
        @SerializedName("player")
        @Expose
        var player: Player? = null

    }

    class Authentication {
        @SerializedName("onehuddletoken")
        @Expose
        var sessionToken: String? = null
    }


}
