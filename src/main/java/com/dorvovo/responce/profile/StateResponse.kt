/*
 * Models the Gson reply that lists states: data wraps a list of State entries, and each entry
 * links a state id and name to a country id.
 */
package com.dorvovo.responce.profile

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class StateResponse {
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

    /**
     * Declared inner, so each Data and State instance keeps a reference to an enclosing
     * StateResponse.
     */
    inner class Data {
        @SerializedName("states")
        @Expose
        var states: List<State>? = null
    }

    inner class State {
        @SerializedName("country_id")
        @Expose
        var countryId = 0

        @SerializedName("state_id")
        @Expose
        var stateId = 0

        @SerializedName("state_name")
        @Expose
        var stateName: String? = null
    }
}
