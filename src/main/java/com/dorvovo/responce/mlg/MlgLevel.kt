/*
 * Describes one level of a multi-level game as Gson reads it from the levels array: its number,
 * logo, lock and completion flags, the criteria that gate it and attached game profiles. Nullable
 * Boolean and Int fields stay null when their key is absent, so readers must treat null apart from
 * false or zero.
 */
package com.dorvovo.responce.mlg

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.dorvovo.responce.game.Games

import java.io.Serializable

class MlgLevel : Serializable {

    @SerializedName("level_id")
    @Expose
    var levelId: Int? = null

    @SerializedName("level_no")
    @Expose
    var levelNumber: Int = 0

    @SerializedName("level_logo")
    @Expose
    var levelLogo: String? = null

    @SerializedName("level_isLocked")
    @Expose
    var isLevelLocked: Boolean? = null

    @SerializedName("all_criteria_satisfied")
    @Expose
    var isAllCriteriaSatisfied: Boolean? = null

    @SerializedName("level_name")
    @Expose
    var levelName: String? = null

    @SerializedName("completion_criteria")
    @Expose
    var completionCriteria: List<CompletionCriteria>? = null
    @SerializedName("game_profile")
    @Expose
    var gameProfile: List<Games.GameProfile>? = null

    /**
     * The notify_player key sets this flag, which stays false unless the reply says otherwise.
     */
    @SerializedName("notify_player")
    @Expose
    var showLevelUnlockAnimation: Boolean = false

    inner class CompletionCriteria : Serializable {

        @SerializedName("required_target")
        @Expose
        var requiredTarget: Int = 0

        @SerializedName("criteria_satisfied")
        @Expose
        var criteriaSatisfied: Boolean? = null

        /**
         * Read from the key spelled achived, so correcting that spelling would leave it unfilled.
         */
        @SerializedName("achived")
        @Expose
        var achieved: Int = 0

        @SerializedName("criteria_title")
        @Expose
        var criteriaTitle: String? = null

        @SerializedName("criteria_id")
        @Expose
        var criteriaId: Int? = null

    }

}
