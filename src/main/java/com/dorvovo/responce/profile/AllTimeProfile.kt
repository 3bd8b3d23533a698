/*
 * Models the JSON reply holding a player's all-time achievements, filled by Gson through the field
 * annotations. The top level is a status envelope (success flag, message, message code) around one
 * Data object. Data holds name fields and each achievement group as a list, with a separate count
 * field beside it. FixTrophy, GameTrophy and Level describe single list entries. They and Data are
 * inner classes, so every instance keeps a hidden reference to an AllTimeProfile.
 */
package com.dorvovo.responce.profile

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.dorvovo.responce.contest.ContestAchievement
import com.dorvovo.responce.game.MlgGamesModel

import java.io.Serializable

/**
 * Nullable fields stay null when their key is missing, so read success and data before going
 * deeper.
 */
class AllTimeProfile : Serializable {
    @SerializedName("data")
    @Expose
    var data: Data? = null

    @SerializedName("message")
    @Expose
    var message: String? = null

    @SerializedName("message_code")
    @Expose
    var messageCode: Int? = null

    @SerializedName("success")
    @Expose
    var success: Boolean? = null

    /**
     * As an inner class, a Java-serialized Data also writes the AllTimeProfile that holds it,
     * which is why the outer class must be Serializable too.
     */
    inner class Data : Serializable {
        @SerializedName("company_name")
        @Expose
        var companyName: String? = null

        @SerializedName("contest_reward")
        @Expose
        var contestReward: List<ContestAchievement.Achievement>? = null

        /**
         * A plain Int, so a missing key reads as 0 rather than null. It is parsed apart from
         * contestReward and never checked against that list's size, and the other count fields
         * work the same way.
         */
        @SerializedName("contest_reward_count")
        @Expose
        var contestRewardCount: Int = 0
        @SerializedName("contest_trophy")
        @Expose
        var contestTrophies: List<ContestAchievement.Achievement>? = null

        @SerializedName("contest_trophy_count")
        @Expose
        var contestTrophyCount: Int = 0

        @SerializedName("first_name")
        @Expose
        var firstName: String? = null

        /**
         * Declared as ArrayList rather than read-only List, so holders can add, remove or reorder
         * trophies in place; gameTrophies is the same.
         */
        @SerializedName("fix_trophies")
        @Expose
        var fixTrophies: ArrayList<FixTrophy>? = null

        @SerializedName("game_trophies")
        @Expose
        var gameTrophies: ArrayList<GameTrophy>? = null

        @SerializedName("game_trophies_count")
        @Expose
        var gameTrophiesCount: Int = 0

        @SerializedName("last_name")
        @Expose
        var lastName: String? = null

        @SerializedName("levels")
        @Expose
        var levels: List<Level>? = null

        @SerializedName("mlg_trophy")
        @Expose
        var mlgTrophy: List<MlgGamesModel.MlgTrophy>? = null

        @SerializedName("mlg_trophy_count")
        @Expose
        var mlgTrophyCount: Int = 0

    }

    inner class FixTrophy : Serializable {
        @SerializedName("desc_url")
        @Expose
        var descUrl: String? = null

        @SerializedName("description")
        @Expose
        var description: String? = null

        /**
         * Nullable Boolean: null means the key was absent, which differs from false, so a check
         * like == true treats both as not achieved.
         */
        @SerializedName("is_achived")
        @Expose
        var isAchived: Boolean? = null

        @SerializedName("logo_url")
        @Expose
        var logoUrl: String? = null

        @SerializedName("share_url")
        @Expose
        var shareUrl: String? = null

        @SerializedName("trophies_id")
        @Expose
        var trophiesId: Int? = null

        @SerializedName("trophies_name")
        @Expose
        var trophiesName: String? = null

    }

    inner class GameTrophy : Serializable {
        @SerializedName("achieved_on")
        @Expose
        var achievedOn: String? = null

        @SerializedName("attempts")
        @Expose
        var attempt: Int? = null

        var companyName: String? = null

        @SerializedName("desc_url")
        @Expose
        var descUrl: String? = null

        @SerializedName("description")
        @Expose
        var description: String? = null

        var firstName: String? = null

        @SerializedName("high_score")
        @Expose
        var highScore: Int? = null

        @SerializedName("is_achived")
        @Expose
        var isAchived: Boolean? = null

        var isDummyGameTrophy: Boolean = false

        var lastName: String? = null

        @SerializedName("logo_url")
        @Expose
        var logoUrl: String? = null

        @SerializedName("points")
        @Expose
        var points: Int? = null

        @SerializedName("share_url")
        @Expose
        var shareUrl: String? = null

        @SerializedName("trophies_name")
        @Expose
        var trophiesName: String? = null

    }

    /**
     * gamesPlayed, high, low and levelMappingId are non-null Ints that read as 0 when absent,
     * while gamesToGo is nullable and stays null.
     */
    inner class Level : Serializable {
        @SerializedName("description")
        @Expose
        var description: String? = null

        @SerializedName("games_played")
        @Expose
        var gamesPlayed: Int = 0

        @SerializedName("games_to_go")
        @Expose
        var gamesToGo: Int? = null

        @SerializedName("high")
        @Expose
        var high: Int = 0

        @SerializedName("is_achived")
        @Expose
        var isAchived: Boolean = false

        /**
         * Kept as the raw string from the JSON; no date parsing happens here.
         */
        @SerializedName("level_achived_date_utc")
        @Expose
        var levelAchivedDateUtc: String? = null

        @SerializedName("level_color")
        @Expose
        var levelColor: String? = null

        @SerializedName("level_mapping_id")
        @Expose
        var levelMappingId: Int = 0

        @SerializedName("level_name")
        @Expose
        var levelName: String? = null

        @SerializedName("logo_url")
        @Expose
        var logoUrl: String? = null

        @SerializedName("low")
        @Expose
        var low: Int = 0

        @SerializedName("share_url")
        @Expose
        var shareUrl: String? = null

        @SerializedName("shutter_url")
        @Expose
        var shutterUrl: String? = null

        /**
         * Unannotated like the extra GameTrophy fields, so it is not taken from the JSON and
         * starts empty until set in code.
         */
        var achievedText : String = ""
    }

}
