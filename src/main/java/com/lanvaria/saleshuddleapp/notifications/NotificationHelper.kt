/*
 * Posts a system notification with a title and a message, creating the notification channel first
 * on Android O and later. showNotification calls createChannel on every call, and createChannel is
 * also what assigns the shared notificationManager, so it must run before notify. The builder,
 * notification and contentIntent fields live in the companion object and are overwritten on each
 * call, so they only ever hold the most recent notification. When asked to, tapping the
 * notification opens SplashActivity.
 */
package com.lanvaria.saleshuddleapp.notifications

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import com.lanvaria.SaleshuddleApp.R
import com.lanvaria.saleshuddleapp.App
import com.lanvaria.saleshuddleapp.splash.SplashActivity
import java.util.Random

/*
  simply shows notifications to users by using Notification Manager
*/

class NotificationHelper {
    companion object {

        private const val CHANNEL_ID = "huddle_channel"
        /**
         * Assigned only in createChannel, so touching it before the first showNotification call
         * throws UninitializedPropertyAccessException.
         */
        private lateinit var notificationManager: NotificationManager
        private lateinit var builder: Notification.Builder
        private lateinit var notification: Notification
        private var contentIntent: PendingIntent? = null

        /**
         * Runs on every notification; on API 26 and later it registers the channel again under the
         * same ID, and on older versions it only fetches the manager.
         */
        private fun createChannel(context: Context) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val mChannel = NotificationChannel(
                    CHANNEL_ID,
                    context.getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_DEFAULT
                )// The user-visible name of the channel.
                mChannel.lightColor = context.getColor(R.color.colorAccent)
                // Vibration patterns alternate off and on durations in milliseconds, starting with
                // a wait, so this begins with 100 ms of silence.
                mChannel.vibrationPattern = longArrayOf(
                    100,
                    200,
                    300,
                    400,
                    500,
                    400,
                    500,
                    200,
                    500
                )
                notificationManager =
                    context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.createNotificationChannel(mChannel)
            } else {
                notificationManager =
                    context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            }
        }

        fun showNotification(
            context: Context,
            id: Int,
            withContentIntent: Boolean,
            title: String,
            msg: String
        ) {
            createChannel(context)

            // From Android O on, a builder must name a channel or the notification is not shown,
            // so the channel-aware constructor is used there.
            builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Notification.Builder(context, CHANNEL_ID)
            } else {
                Notification.Builder(context)
            }

            if (withContentIntent) {
                val intent = Intent(context, SplashActivity::class.java)
                // The request code is the current time in milliseconds cut to its low 32 bits, so
                // calls made in different milliseconds get distinct PendingIntents instead of
                // sharing one.
                contentIntent = PendingIntent.getActivity(
                    context,
                    System.currentTimeMillis().toInt(),
                    intent,
                    PendingIntent.FLAG_IMMUTABLE
                )
            } else {
                // Cleared so that an intent left over from an earlier call is not attached to this
                // notification.
                contentIntent = null
            }
            builder.setContentTitle(title)
            builder.setContentText(msg)
                .setOnlyAlertOnce(true)
                .setSmallIcon(R.drawable.logo)
                .setContentIntent(contentIntent)
                .setNumber(App.sharedPref.notificationCount + 1)
                .setAutoCancel(true)

            builder.setStyle(Notification.BigTextStyle().bigText(msg))

            // nextInt(8999) gives 0..8998, so IDs fall in 1000..9998; a random ID means each call
            // usually posts a separate notification rather than replacing an earlier one.
            var notificationID: Int = Random().nextInt(8999) + 1000

            notification = builder.build()

            notificationManager.notify(notificationID, notification);
        }
    }
}
