/*
 * Mirrors an Apple push payload: aps holds alert, whose loc-key names a localized string and whose
 * loc-args fill its placeholders in order.
 */
package com.dorvovo.responce.notification

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class NotificationMessage {

    @SerializedName("aps")
    @Expose
    var aps: Aps? = null

    inner class Aps {
        @SerializedName("alert")
        @Expose
        var alert: Alert? = null

    }

    inner class Alert {
        @SerializedName("loc-key")
        @Expose
        var locKey: String? = null
        @SerializedName("loc-args")
        @Expose
        var locArgs: List<String>? = null
    }

}
