/*
 * Receives the server's reply to marking a notification seen and does nothing on success or
 * failure.
 */
package com.lanvaria.saleshuddleapp.notifications

import com.dorvovo.manager.PlayerManager
import com.dorvovo.responce.HuddleError
import com.dorvovo.responce.HuddleResponse

class SeenNotificationListener : PlayerManager.OnSeenNotificationListener() {
    override fun onSuccess(notificationResponse: HuddleResponse) {}
    override fun onFail(error: HuddleError) {}
}
