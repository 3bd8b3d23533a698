/*
 * Turns Firebase Cloud Messaging data pushes into local notifications and keeps the server told
 * which token to push to. onMessageReceived reads the numeric "type" from the payload and picks
 * the title and body string resources for it. It fills arg0 and arg1 into the templates that need
 * them, then hands the result to NotificationHelper. When Firebase issues a new token, onNewToken
 * saves it to shared preferences and then calls registerDevice, which reads it back from there.
 * The companion's other entry points all lead to that same registration.
 */
package com.lanvaria.saleshuddleapp.fcm

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.lanvaria.SaleshuddleApp.R
import com.lanvaria.saleshuddleapp.App
import com.lanvaria.saleshuddleapp.notifications.NotificationHelper
import com.lanvaria.saleshuddleapp.utils.AppUtils
import com.dorvovo.listener.ResponseListener
import com.dorvovo.manager.HuddleAuth
import com.dorvovo.responce.HuddleResponse
import org.json.JSONObject

class FCMMessagingService : FirebaseMessagingService(){

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        if(remoteMessage.data == null) return
        try {
             val data = remoteMessage.data
            val jObj = JSONObject(data)

            if(jObj.has("type")) {

                // Payload values are strings, so getInt accepts a numeric string such as "3" but
                // fails on other text. That failure, or a missing arg0 or arg1, lands in the
                // catch, and then no notification is shown.
                val type = jObj.getInt("type")

                var title = ""
                var body = ""

                // A type outside 1 to 8 matches no branch, so the notification is still shown with
                // an empty title and body.
                when(type){
                    1 ->{
                        title = String.format(resources.getString(R.string.broadcast_title))
                        body = jObj.getString("arg0")
                    }
                    2 ->{
                        title = resources.getString(R.string.game_available_title)
                        val arg0 = jObj.getString("arg0")
                        body = String.format(resources.getString(R.string.game_available_desc),arg0)
                    }
                    3 ->{
                        title = resources.getString(R.string.lb_updated_title)
                        val arg0 = jObj.getString("arg0")
                        body = String.format(resources.getString(R.string.lb_update_desc),arg0)
                    }
                    4 ->{
                        title = resources.getString(R.string.game_attempt_title)
                        val arg0 = jObj.getString("arg0")
                        val arg1 = jObj.getString("arg1")
                        body = String.format(resources.getString(R.string.game_attempt_desc),arg0,arg1)
                    }
                    5 ->{
                        title = resources.getString(R.string.reminder_title)
                        body = resources.getString(R.string.reminder_desc)
                    }
                    6 ->{
                        val contest = jObj.getString("arg0")
                        title = resources.getString(R.string.contest_live_title)
                        body = String.format(resources.getString(R.string.contest_live_desc), contest)
                    }
                    7 ->{
                        val contest = jObj.getString("arg0")
                        title = resources.getString(R.string.contest_end_title)
                        body = String.format(resources.getString(R.string.contest_end_desc), contest)
                    }
                    8 ->{
                        val contest = jObj.getString("arg0")
                        title = resources.getString(R.string.contest_about_to_end_title)
                        body = String.format(resources.getString(R.string.contest_about_to_end_desc), contest)
                    }
                }

                NotificationHelper.showNotification(this,type,true,title,body)
            }
        }catch (e:Exception){
            e.printStackTrace()
        }

    }

    /**
     * registerDevice reads the token from preferences rather than taking it as an argument, so the
     * save below must come before the call.
     */
    @SuppressLint("LongLogTag")
    override fun onNewToken(token: String) {
        super.onNewToken(token)

        // The token is stored before registration so the login paths can send it again later.
        App.sharedPref.fcmToken = token

        registerDevice(applicationContext)
    }

    companion object {

        /**
         * Sends the stored token along with ANDROID_ID and the AppUtils device details. The values
         * are passed by position, so their order must match the parameters of
         * HuddleAuth.registerDevice.
         */
        fun registerDevice(mContext: Context){
            val androidId = Settings.Secure.getString(mContext.contentResolver, Settings.Secure.ANDROID_ID)

            val sysInfo = AppUtils.getSystemInfo()
            val version = AppUtils.getDeviceModel()
            val deviceToken = AppUtils.getAppVersion()
            // The stored FCM token is the one the server pushes to.
            val fcmToken: String = App.sharedPref.fcmToken

            // Both callbacks are empty, so success or failure is neither reported nor retried
            // here.
            HuddleAuth.registerDevice(fcmToken, androidId, sysInfo, version, deviceToken, object : ResponseListener {
                override fun onSuccess(any: HuddleResponse) {
                }

                override fun onError(any: Any) {
                }
            })
        }

        // Login (SSO) and sign-up send the stored token the same way.
        fun updateToken(context: Context) = registerDevice(context)

        /**
         * This is another alias of registerDevice, like updateToken.
         */
        fun registerDeviceToken(context: Context) = registerDevice(context)
    }
}
