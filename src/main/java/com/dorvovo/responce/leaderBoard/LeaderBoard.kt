/*
 * Gson-bound model of a leaderboard response. The top level carries the status fields, and its
 * inner Data holds the contest's timezone, dates, title and type, one PlayerInfo read from
 * "player_data" and a list of PlayerInfo read from "players". Every mapped property is nullable or
 * has a default, so a missing key leaves null.
 */
package com.dorvovo.responce.leaderBoard

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class LeaderBoard {

    @SerializedName("data")
    @Expose
    var data: LeaderBoard.Data? = null
    @SerializedName("message")
    @Expose
    var message: String? = null
    @SerializedName("message_code")
    @Expose
    var messageCode: Int? = null
    @SerializedName("success")
    @Expose
    var success: Boolean? = false
    var startOffset = 0
    var endOffset = 50

    inner class Data {
        @SerializedName("company_timezone")
        @Expose
        var companyTimezone: String? = null
        @SerializedName("contest_status")
        @Expose
        var contestStatus: String? = null
        @SerializedName("leaderboard_data_contain")
        @Expose
        var leaderboardDataContain: String? = null
        @SerializedName("leaderboard_end_date")
        @Expose
        var leaderboardEndDate: String? = null
        @SerializedName("leaderboard_requested_by")
        @Expose
        var leaderboardRequestedBy: String? = null
        @SerializedName("leaderboard_start_date")
        @Expose
        var leaderboardStartDate: String? = null
        @SerializedName("leaderboard_title")
        @Expose
        var leaderboardTitle: String? = null
        @SerializedName("leaderboard_type")
        @Expose
        var leaderboardType: String? = null
        @SerializedName("player_data")
        @Expose
        var loginPlayer: PlayerInfo? = null
        @SerializedName("players")
        @Expose
        var players: MutableList<PlayerInfo>? = null

    }


}
