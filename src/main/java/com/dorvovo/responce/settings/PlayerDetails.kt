/*
 * Holds a player's profile as Gson reads it from JSON: ids, names, email, company branding images,
 * login and identity-provider details, and email verification status. PlayerSettings.Data embeds
 * it under the key player.
 */
package com.dorvovo.responce.settings

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PlayerDetails {

    @SerializedName("bg_img_url")
    @Expose
    var bgImage: String? = null

    @SerializedName("player_id")
    @Expose
    var playerId: Int = 0

    @SerializedName("user_type")
    @Expose
    var userType: String? = null

    @SerializedName("company_id")
    @Expose
    var companyId: Int = 0

    @SerializedName("company_name")
    @Expose
    var companyName: String? = null

    @SerializedName("company_logo_url")
    @Expose
    var companyLogoUrl: String? = null

    @SerializedName("first_name")
    @Expose
    var firstName: String? = null

    @SerializedName("last_name")
    @Expose
    var lastName: String? = null

    @SerializedName("name")
    @Expose
    var name: String? = null

    @SerializedName("email")
    @Expose
    var email: String? = null

    @SerializedName("login_type")
    @Expose
    var loginType: String? = null

    @SerializedName("one_huddle_logo_url")
    @Expose
    var oneHuddleLogoUrl: String? = null

    @SerializedName("group_leaderboard_by")
    @Expose
    var groupLeaderboardBy: String? = null

    @SerializedName("profile_image_url")
    @Expose
    var profileImageUrl: String? = null

    /**
     * A primitive field like this keeps its Kotlin default when the key is absent: false here, and
     * 0 for the ids.
     */
    @SerializedName("is_idp_user")
    @Expose
    var isIdpUser : Boolean = false
    @SerializedName("idp_user")
    @Expose
    var idpUser: IdpUser? = null

    @SerializedName("email_verification_status")
    @Expose
    var emailVerificationStatus : String = "SUCCESS"



    class IdpUser {

        @SerializedName("company_url")
        @Expose
        var companyUrl: Any? = null

    }
}
