/*
 * Describes the JSON reply for a player's weekly streak, as read through Gson. The top-level
 * object carries a success flag, a message and a message code. Its data holds the list of games,
 * and each game entry brings its own score counts, time played, achievements and rewards. The
 * nested classes implement Serializable, while the outer reply class does not.
 */
package com.dorvovo.responce.profile

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

class ProfileWeeklyStreakDetails {
    @SerializedName("data")
    @Expose
    var data: Data? = null

    @SerializedName("message")
    @Expose
    var message: String? = null

    @SerializedName("message_code")
    @Expose
    var messageCode = 0


    /**
     * This is a nullable Boolean, so a reply without a success key leaves it null rather than
     * false.
     */
    @SerializedName("success")
    @Expose
    var success: Boolean? = null

    class Data : Serializable {
        @SerializedName("games")
        @Expose
        var gameDetails: ArrayList<GamesDetails>? = null
        class GamesDetails : Serializable {
            @SerializedName("game_name")
            @Expose
            var gameName: String? = null

            @SerializedName("game_image")
            @Expose
            var gameImage: String? = null

            @SerializedName("game_from")
            @Expose
            var gameFrom: String? = null

            @SerializedName("start_time")
            @Expose
            var startTime: String? = null

            @SerializedName("accuracy")
            @Expose
            var accuracy = 0


            @SerializedName("achievements")
            @Expose
            var achievements: ArrayList<Achievement>? = null

            @SerializedName("correct_answers")
            @Expose
            var correctAnswers = 0

            @SerializedName("rewards")
            @Expose
            var rewards: ArrayList<Rewards>? = null

            @SerializedName("time_played")
            @Expose
            var timePlayed = 0

            @SerializedName("incorrect_answers")
            @Expose
            var incorrectAnswers = 0

            @SerializedName("total_points")
            @Expose
            var totalPoints = 0
            /**
             * Has no fields, so each rewards entry becomes an empty object whatever keys it
             * carries.
             */
            class Rewards : Serializable

            class Achievement : Serializable {

                @SerializedName("image_url")
                @Expose
                var imageUrl: String? = null

                @SerializedName("name")
                @Expose
                var achievementName: String? = null
            }
        }

    }
}
