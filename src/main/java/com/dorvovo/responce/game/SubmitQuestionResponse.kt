/*
 * Gson-mapped reply to a question submission. Its read-only properties are filled reflectively by
 * Gson.
 */
package com.dorvovo.responce.game

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SubmitQuestionResponse {
    @SerializedName("success")
    @Expose
    val success: Boolean = false

    @SerializedName("message_code")
    @Expose
    val messageCode: Int? = null

    @SerializedName("message")
    @Expose
    val message: String? = null

    /**
     * Data here is a top-level type in this package, not one of the inner Data classes.
     */
    @SerializedName("data")
    @Expose
    val data: Data? = null
}
