/*
 * Maps a response envelope of message code, message and success flag, whose data pairs the
 * player's Settings with PlayerDetails. A missing data key leaves data null, so check success and
 * null before reading it.
 */
package com.dorvovo.responce.settings

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PlayerSettings {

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

        @SerializedName("settings")
        @Expose
        var settings: Settings? = null

        @SerializedName("player")
        @Expose
        var playerDetails: PlayerDetails? = null
    }
}
