/*
 * Holds a player's profile, company branding and education details. Only company_id, first_name,
 * last_name, player_id and status_caption are annotated. Other fields are read under their Kotlin
 * property names, or skipped entirely if the Gson instance excludes fields without @Expose.
 */
package com.dorvovo.responce

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Player {

    var companyName: String? = null

    var companyLogoUrl: String? = null

    var bgImageUrl: String? = null

    var profileImageUrl: String? = null

    var oneHuddleLogoUrl: String? = null

    @SerializedName("company_id")

    @Expose
    var companyId: Int = 0

    var gender: String? = null
    var dob: String? = null

    @SerializedName("first_name")

    @Expose
    var firstName: String? = null

    @SerializedName("last_name")

    @Expose
    var lastName: String? = null

    var name: String? = null
    var email: String? = null
    var city: String? = null

    @SerializedName("player_id")

    @Expose
    var playerId: Int = 0

    /**
     * Reads the JSON key status_caption, so the property name differs from the wire name.
     */
    @SerializedName("status_caption")

    @Expose
    var userStatus: String? = null

    var userType: String? = null

    /**
     * Nullable numbers like this one stay null when absent, unlike companyId and playerId, which
     * default to 0.
     */
    var earnedPoints: Int? = null

    var title: String?= null

    var groupLeaderboardBy: String? = null

    var departmentId: Int? = null

    var employeeId: String? = null

    var isIdpUser: Boolean = false

    var idpUser: IdpUser? = null

    var countryId: Int? = null

    var stateId: Int? = null

    var highestDegree: String? = null

    var highestDegreeId: Int? = null

    var graduationYear: Int? = null

    var profileComplete: Float? = null

    var countryName: String? = null

    var stateName: String? = null

    var college: String? = null

    var collegeMajor: String? = null

    var isEthnicity: Boolean = false

    var ethnicityId: Int? = null

    var ethnicityName: String? = null

    var isFossilePlayer: Boolean = false

    var loginType: String? = null

    class IdpUser {
        /**
         * Typed Any, so Gson fills it with whatever JSON shape arrives: string, number, map or
         * list.
         */
        var companyUrl:Any?=null
    }
}
