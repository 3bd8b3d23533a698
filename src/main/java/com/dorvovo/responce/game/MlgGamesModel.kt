/*
 * Gson-mapped model of a games response, with a message, a numeric code, a success flag and a Data
 * wrapper around a list of MlgGame entries, each of which may carry one MlgTrophy. Annotated
 * fields bind to the snake_case JSON keys named in @SerializedName. Fields without @Expose
 * (parentType, isDummy) are left out by a Gson built with excludeFieldsWithoutExposeAnnotation.
 * Every class implements Serializable, so the whole tree can go through Java serialization.
 */
package com.dorvovo.responce.game

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class MlgGamesModel : Serializable {

    @SerializedName("message")
    @Expose
    var message: String? = null

    @SerializedName("message_code")
    @Expose
    var messageCode: Int? = null

    @SerializedName("success")
    @Expose
    var success: Boolean? = null

    @SerializedName("data")
    @Expose
    var data: Data? = null

    /**
     * As an inner class, Data keeps a hidden reference to its enclosing MlgGamesModel, so
     * Java-serializing a Data also writes that outer object.
     */
    inner class Data : Serializable {

        @SerializedName("mlg_games")
        @Expose
        var mlgGames: List<MlgGame>? = null

    }

    class MlgGame : Serializable {

        @SerializedName("game_type")
        @Expose
        var gameType: Int? = null

        @SerializedName("mlg_id")
        @Expose
        var mlgId: Int? = null

        @SerializedName("mlg_logo")
        @Expose
        var mlgLogo: String? = null

        @SerializedName("mlg_name")
        @Expose
        var mlgName: String? = null

        @SerializedName("level_logo")
        @Expose
        var levelLogo: String? = null

        @SerializedName("level1_logo")
        @Expose
        var levelOneLogo: String? = null

        @SerializedName("level2_logo")
        @Expose
        var levelTwoLogo: String? = null

        @SerializedName("is_trophy")
        @Expose
        var isTrophy: Boolean? = null

        /**
         * Unlike the nullable flags around it, this one is non-null. When Gson builds the object
         * through its no-arg constructor and the is_new key is absent, it stays false rather than
         * null.
         */
        @SerializedName("is_new")
        @Expose
        var isNew: Boolean = false

        @SerializedName("new_game")
        @Expose
        var newGame: Boolean? = null

        @SerializedName("mlg_trophy")
        @Expose
        var mlgTrophy: MlgTrophy? = null

        /**
         * This field has no JSON mapping and always starts as MLG, which tags the entry with its
         * parent type for code that mixes game kinds.
         */
        var parentType = Games.ParentType.MLG
    }

    class MlgTrophy : Serializable {

        /**
         * This field defaults to 0 rather than null when mlg_id is missing.
         */
        @SerializedName("mlg_id")
        @Expose
        var mlgId: Int = 0
        /**
         * This is a client-side flag with no JSON key, so Gson-exposed parsing never sets it.
         */
        var isDummy = false

        @SerializedName("achievement_type")
        @Expose
        var achievementType: String? = null

        @SerializedName("achieved_on")
        @Expose
        var achievedOn: String? = null

        @SerializedName("total_points_required")
        @Expose
        var totalPointsRequired: Int? = null

        /**
         * The score required arrives as a string, while score and totalPointsRequired are
         * integers.
         */
        @SerializedName("score_required")
        @Expose
        var scoreRequired: String? = null

        @SerializedName("score")
        @Expose
        var score: Int? = null

        @SerializedName("game_attempts")
        @Expose
        var gameAttempts: Int? = null

        @SerializedName("image_url")
        @Expose
        var imageUrl: String? = null

        @SerializedName("logo_url")
        @Expose
        var logoUrl: String? = null

        @SerializedName("desc_url")
        @Expose
        var descUrl: String? = null

        @SerializedName("title")
        @Expose
        var title: String? = null

        @SerializedName("share_url")
        @Expose
        var shareUrl: String? = null

        @SerializedName("description")
        @Expose
        var description: String? = null
    }

}
