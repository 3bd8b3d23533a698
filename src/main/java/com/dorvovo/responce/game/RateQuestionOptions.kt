/*
 * Gson-mapped response that lists rating options, each with a server-given color, key and text.
 * Each option also carries client-only selection and analytics fields. Unlike the other models
 * here, these classes are not Serializable.
 */
package com.dorvovo.responce.game

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RateQuestionOptions {
    @Expose
    @SerializedName("message")
    var message: String? = null

    @Expose
    @SerializedName("message_code")
    var messageCode: Int = 0

    @Expose
    @SerializedName("success")
    var success: Boolean = false

    @Expose
    @SerializedName("data")
    var data: Data? = null

    inner class Data {
        @Expose
        @SerializedName("options")
        var options: List<Option>? = null
    }

    /**
     * As an inner class, each Option holds a reference to its enclosing response.
     */
    inner class Option {
        @SerializedName("color")
        @Expose
        var optionColor: String? = null // coming from server data

        @SerializedName("option_key")
        @Expose
        var optionKey: String? = null // coming from server data

        @SerializedName("option_text")
        @Expose
        var optionText: String? = null // coming from server data

        var isSelected = false //selected by user
        /**
         * This field starts as an empty string and has no JSON mapping.
         */
        var selectedColorForAnalytics:String = ""
    }
}
