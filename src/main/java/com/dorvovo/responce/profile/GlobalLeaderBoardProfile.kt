/*
 * Models a Gson-parsed reply carrying one player's public leaderboard profile. The envelope wraps
 * a Data holding two PlayerPublicInfo objects read from different keys. Each PlayerPublicInfo
 * carries totals, a rating and a list of PlayerLevel entries. These are nested rather than inner
 * classes, so they hold no reference to an outer instance, and most properties are read-only.
 */
package com.dorvovo.responce.profile

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Only PlayerLevel and PlayerPublicInfo implement Serializable, so a PlayerPublicInfo can be
 * passed on its own, but this envelope and Data cannot be Java-serialized.
 */
class GlobalLeaderBoardProfile {
    /**
     * Declared val, yet Gson writes the backing field by reflection, so the parsed value replaces
     * the null initializer; Kotlin code cannot reassign it afterwards.
     */
    @SerializedName("data")
    @Expose
     val data: Data? = null

    @SerializedName("message")
    @Expose
     val message: String? = null

    @SerializedName("message_code")
    @Expose
     val messageCode: Int? = null

    @SerializedName("success")
    @Expose
     val success: Boolean? = null

    class Data {
        @SerializedName("player_public_info")
        @Expose
         val playerPublicInfo: PlayerPublicInfo? = null

        /**
         * Reads player_contest_profile into the same PlayerPublicInfo type, so any field that
         * object lacks stays null.
         */
        @SerializedName("player_contest_profile")
        @Expose
         val playerPublicInfos: PlayerPublicInfo? = null

    }

    /**
     * Same keys as AllTimeProfile.Level except games_to_go, but with nullable read-only properties
     * and no achievedText. The two types are unrelated, so one cannot stand in for the other.
     */
    class PlayerLevel :Serializable{
        @SerializedName("description")
        @Expose
         val description: String? = null

        @SerializedName("games_played")
        @Expose
         val gamesPlayed: Int? = null

        @SerializedName("high")
        @Expose
         val high: Int? = null

        @SerializedName("is_achived")
        @Expose
         val isAchived: Boolean? = null

        @SerializedName("level_achived_date_utc")
        @Expose
         val levelAchivedDateUtc: String? = null

        @SerializedName("level_color")
        @Expose
         val levelColor: String? = null

        @SerializedName("level_mapping_id")
        @Expose
         val levelMappingId: Int? = null

        @SerializedName("level_name")
        @Expose
         val levelName: String? = null

        @SerializedName("logo_url")
        @Expose
         val logoUrl: String? = null

        @SerializedName("low")
        @Expose
         val low: Int? = null

        @SerializedName("share_url")
        @Expose
         val shareUrl: String? = null

        @SerializedName("shutter_url")
        @Expose
         val shutterUrl: String? = null

    }

    class PlayerPublicInfo : Serializable {
        @SerializedName("active_since")
        @Expose
         val activeSince: String? = null

        @SerializedName("department")
        @Expose
         val department: String? = null

        @SerializedName("location")
        @Expose
         val location: String? = null

        @SerializedName("perfect_games")
        @Expose
         val perfectGames: Int? = null

        @SerializedName("player_level")
        @Expose
         val playerLevel: List<PlayerLevel>? = null

        @SerializedName("player_name")
        @Expose
         val playerName: String? = null

        /**
         * The only Double here; every other numeric total is an Int.
         */
        @SerializedName("player_rating")
        @Expose
         val playerRating: Double? = null

        /**
         * primaryField and secondaryField are the only var properties in this class, so they alone
         * can be overwritten after parsing.
         */
        @SerializedName("primary_field")
        @Expose
        var primaryField: String? = null

        @SerializedName("profile_image_url")
        @Expose
         val profileImageUrl: String? = null

        @SerializedName("secondary_field")
        @Expose
        var secondaryField: String? = null

        @SerializedName("status_caption")
        @Expose
         val statusCaption: String? = null

        @SerializedName("total_contest_won")
        @Expose
         val totalContestWon: Int? = null

        @SerializedName("total_games")
        @Expose
         val totalGames: Int? = null

        @SerializedName("total_points")
        @Expose
         val totalPoints: Int? = null

        /**
         * Unlike the other totals, a non-null Int, so a missing key gives 0 instead of null.
         */
        @SerializedName("total_time")
        @Expose
         val totalTime: Int = 0

        @SerializedName("total_trophies")
        @Expose
         val totalTrophies: Int? = null

    }

}
