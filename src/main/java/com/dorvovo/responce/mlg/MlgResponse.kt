/*
 * Wraps the multi-level game reply: status fields sit at the top, and data pairs the game summary
 * with its list of MlgLevel entries in JSON order, either null when its key is missing.
 */
package com.dorvovo.responce.mlg

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class MlgResponse : Serializable {

    @SerializedName("success")
    @Expose
    var success: Boolean = false

    @SerializedName("message")
    @Expose
    var message: String? = null

    @SerializedName("message_code")
    @Expose
    var messageCode: Int = 0

    @SerializedName("data")
    @Expose
    var data: Data? = null

    inner class Data : Serializable {

        @SerializedName("multilevel_game_details")
        @Expose
        var multiLevelGameDetails: MultiLevelGameDetails? = null

        @SerializedName("levels")
        @Expose
        var mlgLevels: List<MlgLevel>? = null
    }

}
