/*
 * Models a game-statistics response for Gson. It is a status envelope whose data object holds game
 * totals under two alternative keys, calendar dates and a week streak count. Both game_statics and
 * game_play_statistics parse into the same GameStatistics type, and either stays null when its key
 * is absent. Every type implements Serializable, and the nested classes are plain nested rather
 * than inner, so they hold no reference to an outer instance.
 */
package com.dorvovo.responce.profile

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class ProfileGameStatistics : Serializable {
    @Expose
    @SerializedName("data")
    var data: Data? = null
    @Expose
    @SerializedName("message")
    var message: String? = null
    @Expose
    @SerializedName("message_code")
    var messageCode: Int = 0
    @Expose
    @SerializedName("success")
    var success: Boolean? = null

    class Data : Serializable {

        @Expose
        @SerializedName("game_statics")
        var gamePlayStatisticsForAndroid7OrBelow: GameStatistics? = null

        @Expose
        @SerializedName("game_play_statistics")
        var gameStatistics: GameStatistics? = null

        @Expose
        @SerializedName("calendar_statistics")
        var mCalendarStatistics: CalendarStatistics? = null

        /**
         * Stays 0 when week_streak_count is absent, because Data's no-arg constructor runs this
         * initializer.
         */
        @Expose
        @SerializedName("week_streak_count")
        var mWeekStreakCount: Int = 0

        class GameStatistics : Serializable {

            @Expose
            @SerializedName("carrer_point")
            var carrerPoint: Int = 0
            @Expose
            @SerializedName("perfect_games")
            var perfectgames: Int = 0
            @Expose
            @SerializedName("player_id")
            var playerID: Int = 0
            @Expose
            @SerializedName("total_contest_won")
            var totalContestWon: Int = 0
            @Expose
            @SerializedName("total_games")
            var totalGame: Int = 0
            @Expose
            @SerializedName("total_points")
            var totalPoints: Int = 0
            /**
             * totalTime is the only Long in this class; the other counters are Int, so a JSON
             * value beyond the Int range fails to parse for them.
             */
            @Expose
            @SerializedName("total_time")
            var totalTime: Long = 0
            @Expose
            @SerializedName("total_trophies")
            var totalTrophies: Int = 0
        }

        class CalendarStatistics : Serializable {
            /**
             * The private setter only blocks replacing the list, not changing the ArrayList
             * itself; the list is null when dates_of_days is absent.
             */
            @Expose
            @SerializedName("dates_of_days")
            var datesOfDays: ArrayList<String>? = null
                private set
        }

    }

}
