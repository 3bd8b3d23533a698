/*
 * Payload of the category response: the category list plus three game-wide totals, each left null
 * when its key is missing.
 */
package com.dorvovo.responce.game

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class GameCategoryData : Serializable {
    @SerializedName("game_categories")
    @Expose
    var categories: List<Category>? = null

    @SerializedName("total_active_category")
    @Expose
    var totalActiveCategory: Int? = null
    @SerializedName("total_questions_for_game")
    @Expose
    var totalQuestionsForGame: Int? = null
    @SerializedName("total_points_for_game")
    @Expose
    var totalPointsForGame: Int? = null
}
