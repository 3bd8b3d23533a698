/*
 * Signup response that Gson fills from the data, message, message_code and success JSON keys.
 */
package com.dorvovo.responce.signup

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RegisterUser {
    @Expose
    @SerializedName("data")
    var data: Data? = null

    @Expose
    @SerializedName("message")
    var message: String? = null

    @Expose
    @SerializedName("message_code")
    var messageCode = 0

    @Expose
    @SerializedName("success")
    var success = false

    /**
     * With no fields, any JSON data object maps to an empty instance.
     */
    class Data
}
