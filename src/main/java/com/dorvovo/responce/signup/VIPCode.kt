/*
 * Response that Gson fills from JSON, mapping the data key into CompanyDetails with company_id and
 * company_logo.
 */
package com.dorvovo.responce.signup

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class VIPCode {
    @Expose
    @SerializedName("data")
    var companyDetails: CompanyDetails? = null

    @Expose
    @SerializedName("message")
    var message: String? = null

    /**
     * Keeps 0 when the message_code key is absent, because Gson leaves the initializer values in
     * place.
     */
    @Expose
    @SerializedName("message_code")
    var messageCode = 0

    @Expose
    @SerializedName("success")
    var success = false

    class CompanyDetails {
        @Expose
        @SerializedName("company_id")
        var id = 0

        @Expose
        @SerializedName("company_logo")
        var logo: String? = null
    }
}
