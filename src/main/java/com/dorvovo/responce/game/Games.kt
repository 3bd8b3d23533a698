/*
 * Models the games list response: the envelope's data holds Game entries. Each Game mixes fields
 * read from JSON with state the client sets during play, such as score, session id, elapsed time,
 * GameState and ParentType. Nested types describe each game's trophy, its profiles and their title
 * and description pairs. Every nested class except the two enums is inner, so each instance keeps
 * a reference to the enclosing Games object.
 */
package com.dorvovo.responce.game

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.dorvovo.responce.mlg.MlgLevel
import java.io.Serializable

class Games : Serializable {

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
    var success: Boolean? = false

    /**
     * A profile attached to a game, with its document, PDF thumbnail, video links and a list of
     * titled information entries.
     */
    inner class GameProfile : Serializable {
        @SerializedName("document_name")
        @Expose
        var documentName: String? = null
        @SerializedName("document_url")
        @Expose
        var documentUrl: String? = null
        @SerializedName("game_id")
        @Expose
        var gameId: Int? = null
        @SerializedName("pdf_thumbnail_url")
        @Expose
        var pdfThumbnailUrl: String? = null
        @SerializedName("profile_id")
        @Expose
        var profileId: Int? = null
        @SerializedName("profile_information")
        @Expose
        var profileInformation: List<ProfileInformation>? = null
        @SerializedName("profile_name")
        @Expose
        var profileName: String? = null
        @SerializedName("scenario")
        @Expose
        var scenario: String? = null
        @SerializedName("video_thumb_url")
        @Expose
        var videoThumbUrl: String? = null
        @SerializedName("video_url")
        @Expose
        var videoUrl: String? = null

    }

    inner class ProfileInformation : Serializable {
        @SerializedName("description")
        @Expose
        var description: String? = null
        @SerializedName("title")
        @Expose
        var title: String? = null

    }

    /**
     * Because this is an inner Serializable class, Java serialization of a Game also writes the
     * enclosing Games instance it references.
     */
    inner class Game : Serializable {
        @SerializedName("attempts_remain")
        @Expose
        var attemptsRemain: Int = 0
        @SerializedName("attempt_type")
        @Expose
        var gameAttemptType: String? = null
        @SerializedName("attempts_count")
        @Expose
        var gameAttemptsCount: Int = 0
        @SerializedName("end_date")
        @Expose
        var gameEndDate: String? = null
        @SerializedName("game_id")
        @Expose
        var gameId: Int? = null
        @SerializedName("game_is_practice")
        @Expose
        var gameIsPractice: Boolean? = null
        @SerializedName("game_logo")
        @Expose
        var gameLogo: String? = null
        @SerializedName("game_name")
        @Expose
        var gameName: String? = null
        @SerializedName("game_played_count")
        @Expose
        var gamePlayedCount: Int = 0
        /**
         * The high score arrives as a string, not a number, so any arithmetic needs parsing first.
         */
        @SerializedName("high_score")
        @Expose
        var highScore: String? = null
        @SerializedName("new_game")
        @Expose
        var isNewGame: Boolean = false
        @SerializedName("is_trophy")
        @Expose
        var isTrophy = false
        @SerializedName("level_details")
        @Expose
        var mlgLevel: MlgLevel? = null
        @SerializedName("level_id")
        @Expose
        var levelID: Int? = null
        @SerializedName("level_name")
        @Expose
        var levelName: String? = null
        @SerializedName("level_logo")
        @Expose
        var levelLogo: String? = null
        @SerializedName("game_trophy")
        @Expose
        var gameTrophy: GameTrophy? = null
        @SerializedName("game_profile")
        @Expose
        var gameProfile: List<GameProfile>? = null

        var gameScore = 0
        var gameElapsedTime: String? = null
        var gameSessionId: String? = null
        var gameElapsedInSec: Int? = null
        var gameScoreInPercentage = 0

        var contestId = 0
        var mlgId: Int = 0

        /**
         * New games start as YET_TO_START under a STANDALONE parent; contestId and mlgId stay 0
         * unless set.
         */
        var gameState: GameState = GameState.YET_TO_START
        var parentType: ParentType = ParentType.STANDALONE
        var categories: List<Category>? = null


    }

    /**
     * The five lifecycle states a game moves through; ordinal values follow this declaration
     * order, so reordering changes them.
     */
    enum class GameState{
       RUNNING  , PAUSED, YET_TO_START , GAME_END , NOT_ACTIVE

    }

    /**
     * Kind of parent a game runs under: none, a contest or an MLG.
     */
    enum class ParentType{
      STANDALONE, CONTEST, MLG
    }

    inner class Data : Serializable {

        /**
         * Gson accepts the list under "name", "games" or "practice_games"; if several appear in
         * one object, the last one read wins.
         */
        @SerializedName(value = "name", alternate = ["games", "practice_games"])
        @Expose
        var games: List<Game>? = null

    }

    /**
     * Trophy details for a game, including the points, attempts and score thresholds;
     * scoreRequired is a string like highScore.
     */
    inner class GameTrophy : Serializable {
        @SerializedName("logo_url")
        @Expose
        var logoUrl: String? = null
        @SerializedName("desc_url")
        @Expose
        var descUrl: String? = null
        @SerializedName("description")
        @Expose
        var description: String? = null
        @SerializedName("share_url")
        @Expose
        var shareUrl: String? = null
        @SerializedName("total_points_required")
        @Expose
        var totalPointsRequired: Int? = null
        @SerializedName("game_attempts")
        @Expose
        var gameAttempts: Int? = null
        @SerializedName("score_required")
        @Expose
        var scoreRequired: String? = null
    }

}
