/*
 * Maps a verification response: a numeric message code, a message, a success flag and a nested
 * Data with player and company ids and the verification status.
 */
package com.dorvovo.responce.settings

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class EmailVerificationResponse {

    @SerializedName("message_code")
    @Expose
    var messageCode: Int = 0

    @SerializedName("message")
    @Expose
    var message: String? = null

    @SerializedName("success")
    @Expose
    var success: Boolean = false

    @SerializedName("data")
    @Expose
    var data: Data? = null


    inner class Data {
        @SerializedName("player_id")
        @Expose
        var playerId: Int = 0

        @SerializedName("company_id")
        @Expose
        var companyId: Int = 0

        /**
         * Uses the same JSON key as PlayerDetails.emailVerificationStatus, but is nullable here
         * and has no default.
         */
        @SerializedName("email_verification_status")
        @Expose
        var verificationResponse: String? = null

    }
}
