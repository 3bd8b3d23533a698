/*
 * Holds one trophy. The annotated fields are filled from server JSON, while the rest carry extra
 * details and an achievement type that starts as FIX_TROPHY.
 */
package com.dorvovo.responce.profile

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Trophy : Serializable {
//    Fields from the server
    @SerializedName("trophies_name")
    @Expose
    var trophiesName: String? = null

    @SerializedName("description")
    @Expose
    var description: String? = null

    @SerializedName("desc_url")
    @Expose
    var descUrl: String? = null

    @SerializedName("logo_url")
    @Expose
    var logoUrl: String? = null

    @SerializedName("is_achived")
    @Expose
    var isAchived: Boolean? = null

    /**
     * The is_fixed key is read into this String, and the Boolean isFixed below has no key mapping.
     */
    @SerializedName("is_fixed")
    @Expose
    var achievedText: String? = null
    @SerializedName("share_url")
    @Expose
    var shareUrl: String? = null


    var highScore : String? = null
    var levelColor : String? = null
    var isLevel : Boolean? = null
    var isFixed : Boolean? = null
    var categorySubType : String? = null
    var category : String? = null
    var trophiesId : Int? = null
    var attempt : String? = null
    var isGameTrophy : Boolean? = null
    var point : String? = null

    var isSubCategoryCustom = false

    var achievementType : AchievementType = AchievementType.FIX_TROPHY
}
