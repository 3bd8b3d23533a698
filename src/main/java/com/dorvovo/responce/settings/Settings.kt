/*
 * Carries per-player app settings read by Gson: theme colors, group and identity-provider flags,
 * leaderboard choices, audio state and sound file URLs, profile completion and tutorial state. The
 * nested Theme, Leaderboard, Sound and Urls classes mirror the JSON's nested objects, and each
 * Sound links to a Urls holding one address per audio format.
 */
package com.dorvovo.responce.settings

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Settings {
    @SerializedName("theme")
    @Expose
    var theme = Theme()

    @SerializedName("is_group")
    @Expose
    var isGroup: Boolean = false

    @SerializedName("is_idp_user")
    @Expose
    var isIdpUser: Boolean = false

    @SerializedName("is_custom_fields")
    @Expose
    var isFossilePlayer: Boolean = false



    @SerializedName("leaderboard_by")
    @Expose
    var leaderboardBy: String? = null

    @SerializedName("leaderboards")
    @Expose
    var leaderboards: List<Leaderboard>? = null

    @SerializedName("audio_mute")
    @Expose
    var audioMute: Boolean = false

    @SerializedName("audio_version")
    @Expose
    var audioVersion: Int = 0

    @SerializedName("sounds")
    @Expose
    var sounds: List<Sound>? = null

    @SerializedName("profile_complete")
    @Expose
    var profileComplete: Float = 0f

    @SerializedName("is_mobile_tutorial_checked")
    @Expose
    var isMobileTutorialChecked: Boolean = false


    class Theme {
        @SerializedName("text_color")
        @Expose
        var textColor : String = "#171616"

        @SerializedName("btn_bg_color")
        @Expose
        var backgroundColor: String = "#3A55D0"


        var transparentColor: String = "#00000000"
    }



    inner class Leaderboard {

        @SerializedName("type")
        @Expose
        var type: String? = null

        @SerializedName("key")
        @Expose
        var key: String? = null

        @SerializedName("text")
        @Expose
        var text: String? = null

    }

    inner class Sound {

        @SerializedName("list_id")
        @Expose
        var listId: Int? = null

        @SerializedName("name")
        @Expose
        var name: String? = null

        @SerializedName("urls")
        @Expose
        var urls: Urls? = null



    }

    inner class Urls {
        @SerializedName("mp3")
        @Expose
        var mp3: String? = null

        @SerializedName("ogg")
        @Expose
        var ogg: String? = null

        @SerializedName("wav")
        @Expose
        var wav: String? = null

    }
}
