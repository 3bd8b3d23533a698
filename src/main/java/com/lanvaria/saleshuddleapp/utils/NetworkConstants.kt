package com.lanvaria.saleshuddleapp.utils

object NetworkConstants {
    // The system broadcast sent when the connection changes (also used by NetworkSchedulerService).
    const val connectivityAction = "android.net.conn.CONNECTIVITY_CHANGE"
    const val wifiType = "wifi"
    const val mobileType = "mobile"
}

// The status NetworkStatusProvider reports when there is no connection.
const val notConnectedType = "not_connected"
