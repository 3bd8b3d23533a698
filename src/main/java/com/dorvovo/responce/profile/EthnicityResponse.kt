/*
 * Models a Gson-parsed reply listing ethnicities in the same shape as the country reply: a status
 * envelope whose Data wraps id and name pairs.
 */
package com.dorvovo.responce.profile

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class EthnicityResponse {
    @Expose
    @SerializedName("data")
    var data: Data? = null

    @Expose
    @SerializedName("message")
    var message: String? = null

    @Expose
    @SerializedName("message_code")
    var messageCode: Int = 0

    @Expose
    @SerializedName("success")
    var success: Boolean = false

    inner class Data {
        /**
         * The JSON key is the singular "ethnicity" although its value is a list.
         */
        @Expose
        @SerializedName("ethnicity")
        var listOfEthnicity: List<Ethnicity>? = null

    }

    inner class Ethnicity {
        @Expose
        @SerializedName("ethnicity_id")
        var ethnicityId: Int = 0

        @Expose
        @SerializedName("ethnicity_name")
        var ethnicityName: String? = null

    }

}
