/*
 * Reply that starts a game session; its payload carries just the session id.
 */
package com.dorvovo.responce.game

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class GameSession {

    @SerializedName("data")
    @Expose
    var data: Data? = null
    @SerializedName("message")
    @Expose
    var message: String? = null
    @SerializedName("message_code")
    @Expose
    var messageCode: Int = 0
    @SerializedName("success")
    @Expose
    var success: Boolean = false

    /**
     * This nested Data, not the package-level one, is what the data property above refers to.
     */
    inner class Data {
        @SerializedName("game_session_id")
        @Expose
        var gameSessionId: String? = null
    }

}
