/*
 * Gson model for contest replies, where data carries a list of contests, one contest's details, or
 * both. Each Contest bundles its rule, trophy and reward as nested objects. All nested classes are
 * inner and Serializable, so serializing any of them also writes out the enclosing
 * ContestResponse.
 */
package com.dorvovo.responce.contest

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ContestResponse : Serializable {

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

        /**
         * Both fields are nullable, and a reply may fill contests, contest_details or neither, so
         * callers must check each for null.
         */
        @Expose
        @SerializedName("contests")
        var contests: List<Contest>? = null
        @Expose
        @SerializedName("contest_details")
        var contest: com.dorvovo.responce.contest.ContestResponse.Contest? = null

    }

    inner class Contest : Serializable {

        /**
         * Typed Void?, so the only value it can hold is null.
         */
        var dialogType: Void? = null
        /**
         * Has no annotation, so it is matched only by a JSON key named date, and is skipped if
         * unexposed fields are excluded.
         */
        var date: String? = null
        @Expose
        @SerializedName("contest_id")
        var contestId: Int = 0
        @Expose
        @SerializedName("contest_name")
        var contestName: String? = null
        @Expose
        @SerializedName("contest_timezone")
        var contestTimeZone: String? = null
        @Expose
        @SerializedName("contest_state")
        var contestState: String? = null
        @Expose
        @SerializedName("banner_img_url")
        var bannerImgUrl: String? = null
        @Expose
        @SerializedName("start_date")
        var startDate: String? = null
        @Expose
        @SerializedName("end_date")
        var endDate: String? = null
        /**
         * The key string must stay is_trohpy to match the JSON, whatever the property is called.
         */
        @Expose
        @SerializedName("is_trohpy")
        var isTrohpy: Boolean = false
        /**
         * Defaults to 0 when absent, while contestIconUrl defaults to null.
         */
        @Expose
        @SerializedName("contest_icon_id")
        var contestIconId: Int = 0
        @Expose
        @SerializedName("contest_rule")
        var rule: com.dorvovo.responce.contest.ContestResponse.ContestRule? = null
        @Expose
        @SerializedName("contest_trophy")
        var trophy: com.dorvovo.responce.contest.ContestResponse.ContestTrophy? = null
        @Expose
        @SerializedName("contest_reward")
        var reward: com.dorvovo.responce.contest.ContestResponse.ContestReward? = null
        @Expose
        @SerializedName("is_new")
        var isNew: Boolean = false
        @Expose
        @SerializedName("contest_icon_url")
        var contestIconUrl: String? = null

    }

    inner class ContestTrophy : Serializable {

        @Expose
        @SerializedName("name")
        var name:String?=null
        @Expose
        @SerializedName("title")
        var title: String? = null
        @Expose
        @SerializedName("description")
        var description: String? = null
        @Expose
        @SerializedName("img_url")
        var imgUrl: String? = null

    }

    inner class ContestRule : Serializable {

        @Expose
        @SerializedName("title")
        var title: String? = null
        @Expose
        @SerializedName("description")
        var description: String? = null

    }

    inner class ContestReward : Serializable {

        @Expose
        @SerializedName("img_url")
        var imgUrl: String? = null
        @Expose
        @SerializedName("reward_category")
        var rewardCategory: String? = null
        @Expose
        @SerializedName("description")
        var description: String? = null
        var textToDisplay:String?=null
        @Expose
        @SerializedName("reward_sub_category")
        var rewardSubCategory: String? = null
        /**
         * Maps is_custom, the same key that ContestAchievement.Achievement reads into its own
         * isSubCategoryCustom.
         */
        @Expose
        @SerializedName("is_custom")
        var isSubCategoryCustom: Boolean = false
    }

}
