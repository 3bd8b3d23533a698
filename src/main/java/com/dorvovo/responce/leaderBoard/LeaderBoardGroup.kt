/*
 * Gson-bound model of a group leaderboard response, shaped like LeaderBoard but ranking groups
 * instead of players. Its inner Data holds the timezone, dates, title and type, one Group read
 * from "group_data" and a list read from "groups". Each Group carries an id, a name, a rank and a
 * point total. Status and numeric fields are non-null primitives, so a missing key reads as 0 or
 * false rather than null.
 */
package com.dorvovo.responce.leaderBoard

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class LeaderBoardGroup {

    @SerializedName("data")
    @Expose
    var data: LeaderBoardGroup.Data? = null
    @SerializedName("message")
    @Expose
    var message: String? = null
    @SerializedName("message_code")
    @Expose
    var messageCode: Int = 0
    @SerializedName("success")
    @Expose
    var success: Boolean = false

    inner class Data {

        @SerializedName("company_timezone")
        @Expose
        var companyTimezone: String? = null
        @SerializedName("group_data")
        @Expose
        var group: LeaderBoardGroup.Group? = null
        @SerializedName("groups")
        @Expose
        var groups: List<LeaderBoardGroup.Group>? = null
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

    }

    inner class Group {

        @SerializedName("group_id")
        @Expose
        var groupId: Int = 0
        @SerializedName("group_name")
        @Expose
        var groupName: String? = null
        @SerializedName("group_rank")
        @Expose
        var groupRank: Int = 0
        @SerializedName("total_points")
        @Expose
        var totalPoints: Int = 0

    }

}
