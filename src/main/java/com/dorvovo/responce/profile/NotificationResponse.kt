/*
 * Models the JSON body of a notification-list response for Gson. It is a status envelope (message,
 * message_code, success) whose data key holds an array of Notification entries. Each entry nests a
 * Data object with contest and game fields, and a PushNotificationSendOn object that carries a
 * numeric date. The @SerializedName values, not the Kotlin property names, define the keys that
 * are read, and several of them differ from the property names.
 */
package com.dorvovo.responce.profile

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class NotificationResponse {
    @Expose
    @SerializedName("message")
    var message: String? = null
    @Expose
    @SerializedName("message_code")
    var messageCode: Int = 0
    @Expose
    @SerializedName("success")
    var success: Boolean = false
    /**
     * The JSON key here is data, the same key name Notification uses for its single Data object,
     * but at this level it is read as an array; it stays null when the key is absent.
     */
    @Expose
    @SerializedName("data")
    var listOfNotification: List<Notification>? = null

    /**
     * Declared inner, like the other three nested classes in this file, so each instance carries a
     * reference to an enclosing NotificationResponse.
     */
    inner class Notification {

        @Expose
        @SerializedName("created_on")
        var createdOn: String? = null
        @Expose
        @SerializedName("data")
        var data: Data? = null
        @Expose
        @SerializedName("first_name")
        var firstName: String? = null
        @Expose
        @SerializedName("last_name")
        var lastName: String? = null
        @Expose
        @SerializedName("message")
        var message: String? = null
        @Expose
        @SerializedName("notification_id")
        var notificationId: String? = null
        @Expose
        @SerializedName("pushnotification_send_on")
        var pushnotificationSendOn: PushNotificationSendOn? = null
        @Expose
        @SerializedName("seen")
        var seen: Boolean = false
        @Expose
        @SerializedName("time_zone")
        var timeZone: String? = null
        @Expose
        @SerializedName("type")
        var type: String? = null
        /**
         * Read as an Int, while notificationId above is read as a String, so a user_id value
         * outside the Int range cannot be parsed.
         */
        @Expose
        @SerializedName("user_id")
        var userId: Int = 0
        @Expose
        @SerializedName("user_type")
        var userType: String? = null
    }


    inner class PushNotificationSendOn {
        /**
         * The private setter only stops Kotlin code from assigning date; Gson writes the backing
         * field by reflection.
         */
        @Expose
        @SerializedName("date")
        var date: Long = 0
            private set

    }

    inner class date {
        /**
         * The backslash escapes Kotlin's string template, so the JSON key is literally
         * $numberLong, and the backticks let the property carry that same name.
         */
        @Expose
        @SerializedName("\$numberLong")
        var `$numberLong`: String? = null
    }

    inner class Data {
        @Expose
        @SerializedName("contest_id")
        var contestId: Int = 0
        @Expose
        @SerializedName("contest_name")
        var contestName: String? = null
        @Expose
        @SerializedName("contest_start_date")
        var contestStartDate: String? = null

        @Expose
        @SerializedName("game_attempts")
        var gameAttempts: String? = null
        @Expose
        @SerializedName("game_id")
        var gameId: String? = null
        /**
         * Parsed as a list of integers, separately from the single game_id string above.
         */
        @Expose
        @SerializedName("game_ids")
        var gameIds: List<Int>? = null
        @Expose
        @SerializedName("game_name")
        var gameName: String? = null
        @Expose
        @SerializedName("lb_start_date")
        var lbStartDate: String? = null
    }

}
