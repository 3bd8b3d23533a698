/*
 * Holds the achievement trophies reply. Success, message and code wrap a data block with the
 * achievement list and owner name fields. Gson fills each property from the JSON key in its
 * annotation, so changing a key string changes the mapping while renaming a property does not.
 */
package com.dorvovo.responce.mlg

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class MlgAchievementTrophy {

    @SerializedName("success")
    @Expose
    var success: Boolean = false

    @SerializedName("message")
    @Expose
    var message: String? = null

    @SerializedName("message_code")
    @Expose
    var messageCode: Int = 0

    @SerializedName("data")
    @Expose
    var data: Data? = null

    inner class Achievements : Serializable {

        /**
         * The JSON id key is read into this property despite its name.
         */
        @SerializedName("id")
        @Expose
        var messageCode: Int = -1

        @SerializedName("mlg_name")
        @Expose
        var mlgName: String? = null

        @SerializedName("achieved_on")
        @Expose
        var achievedOn: String? = null

        @SerializedName("logo_url")
        @Expose
        var logoUrl: String? = null

        @SerializedName("share_url")
        @Expose
        var shareUrl: String? = null

        /**
         * These three have no annotations, so a Gson that skips unexposed fields leaves them
         * unfilled from JSON.
         */
        var firstName: String? = null

        var lastName: String? = null

        var companyName: String? = null

    }

    inner class Data : Serializable {

        @SerializedName("achievements")
        @Expose
        var mAchievements: List<Achievements>? = null

        @SerializedName("view_achievements")
        @Expose
        var viewAchievements: Boolean = false

        @SerializedName("first_name")
        @Expose
        var firstName: String? = null

        @SerializedName("last_name")
        @Expose
        var lastName: String? = null

        @SerializedName("company_name")
        @Expose
        var companyName: String? = null
    }
}
