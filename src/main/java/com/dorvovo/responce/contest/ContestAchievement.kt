/*
 * Gson model for the reply listing achievements earned in a contest, together with the contest
 * name, defeated-player count and winner score. Both nested classes are inner and Serializable, so
 * each instance holds, and serializes along with itself, a reference to its enclosing
 * ContestAchievement.
 */
package com.dorvovo.responce.contest

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ContestAchievement : Serializable {

    @Expose
    @SerializedName("message_code")
    var messageCode: Int = 0
    @Expose
    @SerializedName("message")
    var message: String? = null
    @Expose
    @SerializedName("success")
    var success: Boolean = false
    @Expose
    @SerializedName("data")
    var data: Data? = null

    inner class Data : Serializable {

        @Expose
        @SerializedName("view_achievements")
        var viewAchievements: Boolean = false
        @Expose
        @SerializedName("contest_name")
        var contestName: String? = null
        /**
         * The wire key here is defeted_player, while Achievement reads defeated_player; each field
         * matches only its own spelling.
         */
        @Expose
        @SerializedName("defeted_player")
        var defeatedPlayer: Int? = null
        @Expose
        @SerializedName("winner_score")
        var winnerScore: Int? = null
        @Expose
        @SerializedName("achievements")
        var achievements: List<Achievement>? = null

    }

    inner class Achievement : Serializable {

        var isDummy:Boolean=false
        @Expose
        @SerializedName("id")
        var id: Int = 0
        @Expose
        @SerializedName("contest_id")
        var contestId: Int = 0
        @Expose
        @SerializedName("contest_name")
        var contestName: String? = null
        @Expose
        @SerializedName("title")
        var title: String? = null
        /**
         * Reads winner_score as a String here, whereas Data reads the same key as an Int.
         */
        @Expose
        @SerializedName("winner_score")
        var totalPoints: String? = null
        @Expose
        @SerializedName("description")
        var description: String? = null
        @Expose
        @SerializedName("share_url")
        var shareUrl: String? = null
        @Expose
        @SerializedName("desc_url")
        var descUrl: String? = null
        @Expose
        @SerializedName("image_url")
        var imageUrl: String? = null
        @Expose
        @SerializedName("category_type")
        var categoryType: String? = null
        var achievementType: String? = null
        @Expose
        @SerializedName("is_custom")
        var isSubCategoryCustom: Boolean = false
        @Expose
        @SerializedName("defeated_player")
        var defeatedPlayers: String? = null
        /**
         * A reward is itself an Achievement, so rewards can nest, and parsing descends until a
         * reward is null or absent.
         */
        @Expose
        @SerializedName("reward")
        var reward: com.dorvovo.responce.contest.ContestAchievement.Achievement? = null

    }

}
