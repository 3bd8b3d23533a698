/*
 * Shows notifications in a RecyclerView, one row per item. Each row has a title and description
 * chosen by the notification's type, a relative day label, an icon for the type, and colours for
 * seen or unseen. The adapter inflates holders from the notification_item layout and, once a click
 * listener is set, hands each item to the holder's bind. Bind fills the texts, colours, time and
 * icon, and wires a row click that forwards the item to the listener. The listener must be set
 * before rows are bound, because binding is skipped while it is null.
 */
package com.lanvaria.saleshuddleapp.adapter

import android.content.Context
import android.os.Handler
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.lanvaria.SaleshuddleApp.R
import com.lanvaria.saleshuddleapp.App
import com.lanvaria.saleshuddleapp.notifications.NotificationFragment
import com.dorvovo.responce.profile.NotificationResponse
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Holds the list passed in rather than its own list, so the row count follows later changes the
 * caller makes once the adapter is notified.
 */
class NotificationAdapter(private val context: Context, private val list: MutableList<NotificationResponse.Notification>) :
    RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder>() {
    private var listener: NotificationClickListener? = null
    interface NotificationClickListener {
        fun onNotificationClicked(notification: NotificationResponse.Notification)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationViewHolder {
        val view: View = LayoutInflater.from(context).inflate(
            R.layout.notification_item,
            parent, false
        )
        return NotificationViewHolder(view)

    }

    fun setOnNotificationClickListener(notificationFragmentListener: NotificationClickListener) {
        this.listener = notificationFragmentListener
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
        // While no listener is set, a row keeps whatever its views already show. Setting a
        // listener later only affects rows as they are bound again.
        if(listener != null) {
            val notification = list[position]

            holder.bind(context, notification,listener!!,position)
        }
    }


    class NotificationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val timeTv: TextView = itemView.findViewById(R.id.notification_item_time_tv)
        private val titleTv: TextView = itemView.findViewById(R.id.notification_item_msg_title_tv)
        private val icon: ImageView = itemView.findViewById(R.id.notification_item_iv)
        private val descriptionTv: TextView =
            itemView.findViewById(R.id.notification_item_msg_description_tv)
        val root: ConstraintLayout = itemView.findViewById(R.id.notification_root)
        /**
         * This guard belongs to the holder, and holders are recycled, so the lock follows the row
         * view, not the notification.
         */
        private var clicked = false
        fun bind(
            context: Context,
           g: NotificationResponse.Notification,
            f: NotificationClickListener,
          position:   Int
        ) {

            // Each branch fills the title and description for one known type. An unmatched type
            // leaves both texts as they were.
            if (g.type == NotificationFragment.broadcastType) {
                titleTv.text =
                    itemView.context.resources.getString(R.string.broadcast_title)
                descriptionTv.text = g.message
            } else if (g.type == NotificationFragment.newGameType) {
                // When data or the game name is missing, bind returns here, before the colours,
                // time, icon and click handler below are set for this row.
                if (g.data == null || g.data?.gameName == null) return
                titleTv.text =
                    itemView.context.resources.getString(R.string.game_available_title)
                descriptionTv.text = String.format(context.getString(R.string.game_available_desc),g.data?.gameName)

            } else if (g.type == NotificationFragment.leaderboardUpdateType) {
                if (g.data == null || g.data?.lbStartDate == null) return
                titleTv.text =
                    itemView.context.resources.getString(R.string.lb_updated_title)
                // The leaderboard start date is rewritten by formatLbDate before it is placed into
                // the description template.
                descriptionTv.text = String.format(context.getString(R.string.lb_update_desc),formatLbDate(g.data?.lbStartDate!!))
            } else if (g.type == NotificationFragment.addedAttemptType) {
                if (g.data == null || g.data?.gameAttempts == null) return
                titleTv.text = itemView.context.resources.getString(R.string.game_attempt_title)
                descriptionTv.text = String.format(context.getString(R.string.game_attempt_desc),g.data?.gameAttempts!!,g.data?.gameName)
            } else if (g.type == NotificationFragment.deletedGameSessionType) {
                // title and description are cleared for this type
                titleTv.text = ""
                descriptionTv.text = ""
            } else if (g.type == NotificationFragment.reminderType) {
                if (g.data == null) return
                titleTv.text = itemView.context.resources.getString(R.string.reminder_title)
                descriptionTv.text= context.getString(R.string.reminder_desc)
            } else if (g.type == NotificationFragment.aboutToEndContestType) {
                if (g.data == null) return
                titleTv.text = itemView.context.resources.getString(R.string.contest_about_to_end_title)
                descriptionTv.text= String.format(context.getString(R.string.contest_about_to_end_desc),g.data?.contestName)
            }else if (g.type == NotificationFragment.endContestType) {
                if (g.data == null) return
                titleTv.text = itemView.context.resources.getString(R.string.contest_end_title)
                descriptionTv.text= String.format(context.getString(R.string.contest_end_desc),g.data?.contestName)
            }else if (g.type == NotificationFragment.liveContestType) {
                if (g.data == null) return
                titleTv.text = itemView.context.resources.getString(R.string.contest_live_title)
                descriptionTv.text= String.format(context.getString(R.string.contest_live_desc),g.data?.contestName)
            }

            // Seen rows get a white background and a muted time colour. Unseen rows use the accent
            // colour for the time and a highlight background.
            if(g.seen){
                root.setBackgroundColor(itemView.context.resources.getColor(R.color.colorWhiteBg))
                timeTv.setTextColor(itemView.context.resources.getColor(R.color.color_natif_date_seen))
            }else {
                timeTv.setTextColor(itemView.context.resources.getColor(R.color.colorAccent))
                root.setBackgroundColor(itemView.context.resources.getColor(R.color.colorUnSeenNotification))

            }
            // createdOn and type are asserted non-null here, so a notification missing either one
            // throws while binding.
            timeTv.text = formatTime(g.createdOn!!, itemView.context)
            setIconForType(g.type!!, icon)

            root.setOnClickListener {
                // ignores repeated clicks for three seconds
                if (!clicked) {
                    clicked = true
                    handler.postDelayed({ clicked = false }, 3000)
                    // The background switches to the seen colour at once, but g.seen itself is not
                    // changed here, so a later rebind colours the row by the stored flag again.
                    root.setBackgroundColor(itemView.context.resources.getColor(R.color.colorWhiteBg))
                    f.onNotificationClicked(g)
                }
            }

        }

        /**
         * Created with the no-argument constructor, so it uses the Looper of the thread that
         * builds the holder, and the delayed reset of clicked runs on that thread.
         */
        val handler = Handler()

        /**
         * Turns a yyyy-MM-dd string into the full month name and day in the device locale; for
         * example, day 5 of the third month becomes that month's name followed by 5. Any parse
         * failure returns the input unchanged.
         */
        fun formatLbDate(dateStr: String) : String{
            var outputDate = dateStr
            try {
                val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
                val outputFormat = SimpleDateFormat("MMMM d")
                outputDate= outputFormat.format(inputFormat.parse(dateStr))
            }
            catch (e: Exception){
                e.printStackTrace()
            }
            return outputDate
        }
        /**
         * Parses a dd-MM-yy HH:mm:ss timestamp as UTC into date1, then labels it as today,
         * yesterday, or month and day in the app's language code. If parsing fails, date1 stays
         * null and the Calendar step below throws.
         */
        fun formatTime(date: String, mContext: Context): String {
            var date1 : Date? = null
            val sdf = SimpleDateFormat("dd-MM-yy HH:mm:ss", Locale.ENGLISH)
            try {
                sdf.timeZone = TimeZone.getTimeZone("UTC")
                val value = sdf.parse(date)
                sdf.timeZone = TimeZone.getDefault()
                sdf.format(value)
                val utcFormat = SimpleDateFormat("dd-MM-yy HH:mm:ss", Locale.ENGLISH)
                utcFormat.timeZone = TimeZone.getTimeZone("UTC")
                date1 = utcFormat.parse(date)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val pstFormat = Calendar.getInstance()
            pstFormat.time = date1
            pstFormat.timeInMillis = date1!!.time
            val cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
            val format1 = SimpleDateFormat("hh:mm a")
            val format2 = SimpleDateFormat("MMM d", Locale(App.sharedPref.getLanguageCode()))
            var convDate: String
            // DateUtils.isToday compares against the current day in the device's default time
            // zone, so the UTC instant is judged by local days.
            if (DateUtils.isToday(pstFormat.timeInMillis)) {
                convDate = mContext.getString(R.string.notification_today).toString()
            } else if (isYesterday(pstFormat.time)) {
                convDate = mContext.getString(R.string.notification_yesterday).toString()
            } else {
                convDate = format2.format(date1)
            }
            return convDate
        }

        /**
         * Shifts the instant forward one day and asks whether it then falls today. For example,
         * 23:00 on the previous local day plus 24 hours is 23:00 today, so it returns true.
         */
        fun isYesterday(d: Date): Boolean {
            return DateUtils.isToday(d.time + DateUtils.DAY_IN_MILLIS)
        }
        /**
         * A type not listed here leaves the image from the row's previous binding in place.
         */
        fun setIconForType(notificationType: String, imageView: ImageView) {
            when (notificationType) {
                NotificationFragment.broadcastType -> {
                    imageView.setImageResource(R.drawable.notification_broadcast)
                }
                NotificationFragment.newGameType -> {
                    imageView.setImageResource(R.drawable.notifcation_new_game)
                }
                NotificationFragment.leaderboardUpdateType -> {
                    imageView.setImageResource(R.drawable.notification_lb_update)
                }
                NotificationFragment.addedAttemptType -> {
                    imageView.setImageResource(R.drawable.notification_attempt)
                }
                NotificationFragment.deletedGameSessionType -> {
                    imageView.setImageResource(R.drawable.notification_game_deleted)
                }
                NotificationFragment.reminderType -> {
                    imageView.setImageResource(R.drawable.notification_reminder)
                }
                NotificationFragment.liveContestType -> {
                    imageView.setImageResource(R.drawable.contest_live)
                }
                NotificationFragment.endContestType -> {
                    imageView.setImageResource(R.drawable.contest_done)
                }
                NotificationFragment.aboutToEndContestType -> {
                    imageView.setImageResource(R.drawable.contest_abt_to_end)
                }
            }
        }

    }
}
