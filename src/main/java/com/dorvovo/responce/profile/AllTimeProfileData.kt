package com.dorvovo.responce.profile

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** The body of get_all_time_data: the envelope around a player's all-time profile. */
class AllTimeProfileData {

    @SerializedName("data")
    @Expose
    var data: AllTimeProfile.Data? = null
    @SerializedName("message")
    @Expose
    var message: String? = null
    @SerializedName("message_code")
    @Expose
    var messageCode: Int? = null
    @SerializedName("success")
    @Expose
    var success: Boolean? = null
}
