/*
 * Gson-bound model of a response whose data carries single sign-on details, read as data, then
 * ssoDetails, then idpUser, with each step nullable. SsoDetails gives the company id, the login
 * and user type and an identity-provider flag, while IdpUser holds the provider name and the
 * callback and SAML URLs.
 */
package com.dorvovo.responce.login

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DomainVerifiedResponse {


    @SerializedName("data")
    @Expose
    var data: DomainVerifiedResponse.Data? = null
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

        @SerializedName("sso_details")
        @Expose
        var ssoDetails: DomainVerifiedResponse.SsoDetails? = null

    }

    inner class IdpUser {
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

    inner class SsoDetails {
        @SerializedName("company_id")
        @Expose
        var companyId: Int = 0
        @SerializedName("login_type")
        @Expose
        var loginType: String? = null
        /**
         * This flag is read on its own, apart from idpUser, and nothing here makes the two agree,
         * so idpUser can still be null when this is true.
         */
        @SerializedName("is_idp_user")
        @Expose
        var isIdpUser: Boolean = false
        @SerializedName("user_type")
        @Expose
        var userType: String? = null
        @SerializedName("idp_user")
        @Expose
        var idpUser: DomainVerifiedResponse.IdpUser? = null

    }
}
