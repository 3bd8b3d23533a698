/*
 * Models the certificate response parsed by Gson: a status envelope plus a data object that holds
 * player_certificate_url. Every property has a private setter, so Kotlin callers can only read the
 * values, while Gson fills the backing fields by reflection.
 */
package com.dorvovo.responce.profile

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PlayerCertificate {
    @Expose
    @SerializedName("data")
    var data: Data? = null
        private set
    @Expose
    @SerializedName("message")
    var message: String? = null
        private set
    @Expose
    @SerializedName("message_code")
    var messageCode: Int? = null
        private set
    @Expose
    @SerializedName("success")
    var success: Boolean? = null
        private set


    class Data {
        @Expose
        @SerializedName("player_certificate_url")
        var playerCertificateUrl: String? = null
            private set
    }

}
