/*
 * Models a Gson-parsed reply listing countries: a status envelope whose Data holds Country entries
 * with an id, a name and an active flag.
 */
package com.dorvovo.responce.profile

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CountryResponse {
    @Expose
    @SerializedName("data")
    var data: Data? = null

    @Expose
    @SerializedName("message")
    var message: String? = null

    /**
     * Non-null, so a missing messageCode or success reads as 0 or false rather than null.
     */
    @Expose
    @SerializedName("message_code")
    var messageCode: Int = 0

    @Expose
    @SerializedName("success")
    var success: Boolean = false

    inner class Data {
        @Expose
        @SerializedName("countries")
        var countries: List<Country>? = null

    }

    inner class Country {
        @Expose
        @SerializedName("country_id")
        var countryId: Int = 0

        @Expose
        @SerializedName("country_name")
        var countryName: String? = null

        /**
         * Inactive countries still arrive in the list; nothing here filters them out.
         */
        @Expose
        @SerializedName("is_active")
        var isActive: Boolean = false

    }

}
