/*
 * Models the Gson reply for a user session: success, message and message code sit at the top, and
 * data carries the profile record. Data is an inner class, so each instance is bound to an
 * enclosing UserSession. Ids the reply may omit, such as state, country, degree and graduation
 * year, are nullable Ints. Company, group, player, department and location fall back to 0 instead.
 */
package com.dorvovo.responce.profile

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UserSession {
    @SerializedName("data")
    @Expose
    var data: Data? = null

    @SerializedName("message")
    @Expose
    var message: String? = null

    @SerializedName("message_code")
    @Expose
    var messageCode = 0

    @SerializedName("success")
    @Expose
    var success = false

    inner class Data {
        @SerializedName("last_name")
        @Expose
        var lastName: String? = null

        @SerializedName("city")
        @Expose
        var city: String? = null

        @SerializedName("gender")
        @Expose
        var gender: String? = null

        @SerializedName("state")
        @Expose
        var state: Int? = null

        @SerializedName("company_id")
        @Expose
        var companyId = 0

        /**
         * A Float, so a fractional completion value from the server is kept rather than truncated.
         */
        @SerializedName("profile_complete")
        @Expose
        var profileComplete = 0f

        @SerializedName("email")
        @Expose
        var email: String? = null

        @SerializedName("highest_degree_id")
        @Expose
        var highestDegreeId: Int? = null

        /**
         * Kept as an Int, so the reply's numeric flag is read as is rather than as a Boolean.
         */
        @SerializedName("is_mobile_tutorial_checked")
        @Expose
        var isMobileTutorialChecked = 0

        @SerializedName("country")
        @Expose
        var country: Int? = null

        @SerializedName("college_graduation_year")
        @Expose
        var collegeGraduationYear: Int? = null

        @SerializedName("user_name")
        @Expose
        var userName: String? = null

        @SerializedName("college_major")
        @Expose
        var collegeMajor: String? = null

        /**
         * A numeric id from eth_id, separate from the Boolean ethnicity field further down, which
         * is read from its own key.
         */
        @SerializedName("eth_id")
        @Expose
        var ethId: Int? = null

        @SerializedName("first_name")
        @Expose
        var firstName: String? = null

        @SerializedName("department")
        @Expose
        var department = 0

        @SerializedName("profile_image_url")
        @Expose
        var profileImageUrl: String? = null

        @SerializedName("title")
        @Expose
        var title: String? = null

        @SerializedName("date_of_birth")
        @Expose
        var dateOfBirth: String? = null

        @SerializedName("group_id")
        @Expose
        var groupId = 0

        /**
         * A second image URL, read from profile_image_url_org alongside profile_image_url.
         */
        @SerializedName("profile_image_url_org")
        @Expose
        var profileImageUrlOrg: String? = null

        @SerializedName("player_id")
        @Expose
        var playerId = 0

        @SerializedName("location")
        @Expose
        var location = 0

        @SerializedName("college")
        @Expose
        var college: String? = null

        @SerializedName("password")
        @Expose
        var password: String? = null

        @SerializedName("employee_id")
        @Expose
        var employeeId: String? = null

        @SerializedName("ethnicity")
        @Expose
        var ethnicity = false

        /**
         * The status_caption key fills userStatus, so the Kotlin name differs from the JSON key.
         */
        @SerializedName("status_caption")
        @Expose
        var userStatus: String? = null

    }
}
