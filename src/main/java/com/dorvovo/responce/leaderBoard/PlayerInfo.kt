/*
 * Gson-bound record for one leaderboard entry, used both for each item under "players" and for the
 * single entry under "player_data".
 */
package com.dorvovo.responce.leaderBoard

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PlayerInfo {
    @SerializedName("first_name")
    @Expose
    var firstName: String? = null
    @SerializedName("last_name")
    @Expose
    var lastName: String? = null
    @SerializedName("player_id")
    @Expose
    var playerId: Int? = null
    @SerializedName("player_rank")
    @Expose
    var playerRank: Int? = null
    @SerializedName("total_points")
    @Expose
    var totalPoints: Int? = null
    @SerializedName("profile_image_url")
    @Expose
    var profileImageUrl: String? = null


    var loginPlayerGroupId: Int? = null
    var isGroupLeaderBoardPresent:Boolean =false
}
