/*
 * Response envelope whose data holds the categories and game totals, beside success, message and
 * message code.
 */
package com.dorvovo.responce.game

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class GameCategories : Serializable {
    @SerializedName("data")
    @Expose
    var data: GameCategoryData? = null
    @SerializedName("message")
    @Expose
    var message: String? = null
    @SerializedName("message_code")
    @Expose
    var messageCode: Int? = null
    /**
     * Stays false when the key is absent, because Gson keeps initialized defaults.
     */
    @SerializedName("success")
    @Expose
    var success: Boolean? = false

}
