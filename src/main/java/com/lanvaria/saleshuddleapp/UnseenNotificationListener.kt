/*
 * Counts the notifications in one response whose seen flag is false and saves that number as the
 * stored notification count. The count covers only the page returned, and a null or empty list or
 * a failed request leaves the stored count unchanged.
 */
package com.lanvaria.saleshuddleapp

import com.dorvovo.manager.PlayerManager
import com.dorvovo.responce.HuddleError
import com.dorvovo.responce.profile.NotificationResponse
import com.dorvovo.responce.profile.NotificationResponse.Notification

class UnseenNotificationListener : PlayerManager.NotificationListener() {
    override fun onSuccess(response: NotificationResponse) {
        if (response.listOfNotification != null) {
            val list = response.listOfNotification
            if (list != null) {
                if (list.isNotEmpty()) {
                    val unseenListTemp: MutableList<Notification> = ArrayList()
                    for (notification: Notification in list) {
                        if (!notification.seen) {
                            unseenListTemp.add(notification)
                        }
                    }
                    // Example: five notifications with two of them seen store 3.
                    App.sharedPref.notificationCount = unseenListTemp.size
                }
            }
        }
    }

    override fun onFail(error: HuddleError) {
    }
}
