/*
 * Gson model for an upload reply; unlike HuddleResponse, data arrives as a plain string rather
 * than an object.
 */
package com.dorvovo.responce

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UploadResponse {

    @Expose
    @SerializedName("message_code")
    var messageCode: Int = 0

    @Expose
    @SerializedName("message")
    var message: String?=null

    @Expose
    @SerializedName("success")
    var success: Boolean = false

    @SerializedName("data")
    @Expose
    var data: String?=null
}
