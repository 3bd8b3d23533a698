/*
 * Holds the summary of one multi-level game read from JSON: its id, rules, name and logo, plus
 * totals for points, levels and games played.
 */
package com.dorvovo.responce.mlg

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class MultiLevelGameDetails : Serializable {

    @SerializedName("mlg_id")
    @Expose
    var mlgID: Int? = null

    @SerializedName("mlg_rule")
    @Expose
    var mlgRules: String? = null

    @SerializedName("mlg_name")
    @Expose
    var mlgName: String? = null

    @SerializedName("mlg_total_points")
    @Expose
    var mlgTotalPoints: Int? = null

    @SerializedName("levels_levels")
    @Expose
    var numberOfLevels: Int? = null

    @SerializedName("levels_achieved")
    @Expose
    var levelsAchieved: Int? = null

    /**
     * This count starts at 0 while the others start null, so an absent key reads as zero only
     * here.
     */
    @SerializedName("total_games_played")
    @Expose
    var totalGamesPlayed: Int? = 0

    @SerializedName("mlg_logo")
    @Expose
    var mlgLogo: String? = null
}
