/*
 * Gson model of the email validation answer, with the same envelope of data, message, message_code
 * and success as the other responses. The Kotlin defaults give the class a no-argument
 * constructor, so keys missing from the JSON keep the values set here.
 */
package com.dorvovo.responce.login

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ValidateEmailResponse {

    /**
     * Starts as an empty Data, so a body without a data key still yields isIdpUser false and
     * idpUser null.
     */
    @SerializedName("data")
    @Expose
    var data: ValidateEmailResponse.Data = Data()
    @SerializedName("message")
    @Expose
    var message: String? = null
    @SerializedName("message_code")
    @Expose
    var messageCode: Int = 0
    @SerializedName("success")
    @Expose
    var success: Boolean = false

    class Data {
        @SerializedName("is_idp_user")
        @Expose
        var isIdpUser: Boolean = false
        @SerializedName("idp_user")
        @Expose
        var idpUser: ValidateEmailResponse.IdpUser? = null
    }

    class IdpUser {
        @SerializedName("idp_name")
        @Expose
        var idpName: String? = null
        @SerializedName("call_back_url")
        @Expose
        var callBackUrl: String? = null
        @SerializedName("saml_url")
        @Expose
        var samlUrl: String? = null
    }
}
