/*
 * Models a player-profile response parsed by Gson. It is a status envelope whose data object
 * groups profile details, game totals, deviation values and ranking positions, plus a single
 * ranking and rating. Data refers to the four detail types, so one parse fills the whole tree from
 * the nested JSON objects. Every type implements Serializable, so a parsed Profile can go through
 * Java serialization as a whole. The detail classes are inner and also hold a reference to an
 * enclosing Profile, which is itself Serializable.
 */
package com.dorvovo.responce.profile

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Profile : Serializable {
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

    /**
     * A plain nested class, unlike the four detail types below, which are inner.
     */
    class Data : Serializable {

        @Expose
        @SerializedName("player_deviation_details")
        var playerDeviationDetails: CurrentProfileDeviationDetails? = null
        @Expose
        @SerializedName("player_game_details")
        var playerGameDetails: CurrentProfileGameDetails? = null
        @Expose
        @SerializedName("player_profile_details")
        var playerProfileDetails: CuurentProfileDetails? = null

        /**
         * Nullable and separate from playerRankingDetails, so either one can be missing without
         * the other.
         */
        @Expose
        @SerializedName("player_ranking")
        var playerRanking: Long? = null

        @Expose
        @SerializedName("player_ranking_details")
        var playerRankingDetails: CurrentProlieRankingDetails? = null

        @Expose
        @SerializedName("player_rating")
        var playerRating: Double? = null

    }

    /**
     * Mirrors the player_profile_details object; each nullable property stays null for any key the
     * response omits.
     */
    inner class CuurentProfileDetails : Serializable {
        @Expose
        @SerializedName("active_since")
        var activeSince: String? = null

        @Expose
        @SerializedName("company_name")
        var companyName: String? = null
        @Expose
        @SerializedName("department")
        var department: String? = null
        @Expose
        @SerializedName("email")
        var email: String? = null
        @Expose
        @SerializedName("first_name")
        var firstName: String? = null
        @Expose
        @SerializedName("last_name")
        var lastName: String? = null
        @Expose
        @SerializedName("location")
        var location: String? = null
        @Expose
        @SerializedName("player_id")
        var playerId: Long? = null
        @Expose
        @SerializedName("primary_field")
        var primaryField: String? = null
        /**
         * Parsed as a Double, so integer and fractional JSON numbers both fit, for example 75 or
         * 75.5.
         */
        @Expose
        @SerializedName("profile_complete")
        var profileComplete: Double? = null
        @Expose
        @SerializedName("profile_image_url")
        var profileImageUrl: String? = null
        @Expose
        @SerializedName("secondary_field")
        var secondaryField: String? = null
        @Expose
        @SerializedName("title")
        var title: String? = null
        /**
         * Reads the same keys as CurrentProfileGameDetails (total_games_played, total_points,
         * total_time_played), but from inside player_profile_details, and as Int, Int and Long
         * rather than three Longs.
         */
        @Expose
        @SerializedName("total_games_played")
        var totalGamesPlayedInContest: Int? = null
        @Expose
        @SerializedName("total_points")
        var totalPointsInContest: Int? = null
        @Expose
        @SerializedName("total_time_played")
        var totalTimePlayedInContest: Long? = null
        /**
         * The status_caption key is exposed under the name userStatus.
         */
        @Expose
        @SerializedName("status_caption")
        var userStatus: String? = null
    }

    /**
     * Holds one nullable Long per ranking key of player_ranking_details; a key the response leaves
     * out stays null.
     */
    inner class CurrentProlieRankingDetails : Serializable {

        @Expose
        @SerializedName("games_rank")
        var gamesRank: Long? = null
        @Expose
        @SerializedName("points_rank")
        var pointsRank: Long? = null
        @Expose
        @SerializedName("rating_rank")
        var ratingRank: Long? = null

        @Expose
        @SerializedName("time_rank")
        var timeRank: Long? = null

        @Expose
        @SerializedName("win_percentage_rank")
        var winPercentageRank: Long? = null
    }

    inner class CurrentProfileGameDetails : Serializable {

        @Expose
        @SerializedName("total_games_played")
        var totalGamesPlayed: Long? = null

        @Expose
        @SerializedName("total_points")
        var totalPoints: Long? = null

        @Expose
        @SerializedName("total_time_played")
        var totalTimePlayed: Long? = null

        /**
         * Held as a Float, so it keeps less precision than the Double used for profileComplete.
         */
        @Expose
        @SerializedName("total_win_percentage")
        var totalWinPercentage: Float? = null
    }

    /**
     * Unlike the other detail types, these properties are non-null and start at 0 instead of being
     * nullable.
     */
    inner class CurrentProfileDeviationDetails : Serializable {
        @Expose
        @SerializedName("days_difference")
        var daysDifference: Long = 0

        @Expose
        @SerializedName("total_games_played")
        var totalGamesPlayed: Long = 0

        @Expose
        @SerializedName("total_points")
        var totalPoints: Long = 0

        @Expose
        @SerializedName("total_time_played")
        var totalTimePlayed: Long = 0

        /**
         * Typed Any, so Gson keeps whatever JSON type arrives (a Double for a number, a String for
         * a string), and code that reads it has to check the runtime type.
         */
        @Expose
        @SerializedName("total_win_percentage")
        var totalWinPercentage: Any = 0

    }

}
