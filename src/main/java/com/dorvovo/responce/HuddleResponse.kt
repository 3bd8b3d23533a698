/*
 * Gson model for a standard API reply carrying a code, a message, a success flag and a data
 * object.
 */
package com.dorvovo.responce

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class HuddleResponse {

        @SerializedName("message_code")
        @Expose
        var messageCode: Int = 0

        @SerializedName("message")
        @Expose
        var message: String?=null

        @SerializedName("success")
        @Expose
        var success: Boolean = false

        @SerializedName("data")
        @Expose
        var data: Data?=null

    /**
     * Has no fields, so Gson keeps none of the values inside data.
     */
    inner class Data {

    }
}
