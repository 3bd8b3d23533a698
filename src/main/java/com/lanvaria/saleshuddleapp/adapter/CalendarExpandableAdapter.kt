/*
 * Shows each game from a weekly streak as a group row in an ExpandableListView, with exactly one
 * detail child per group. Both getGroupView and getChildView read straight from the games list by
 * group position, because getGroup and getChild return fixed placeholders. The group row shows
 * name, logo, start time, points and time played, and takes its icon and background from the
 * expanded state. Its expand image gets an ExpandClickListener that expands or collapses that
 * group on the host list. The child row shows answer counts, accuracy and, when achievements
 * exist, a trophy grid filled by TrophyAdapter.
 */
package com.lanvaria.saleshuddleapp.adapter

import android.app.Activity
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lanvaria.SaleshuddleApp.R
import com.lanvaria.saleshuddleapp.App
import com.lanvaria.saleshuddleapp.manager.GlideManager
import com.lanvaria.saleshuddleapp.utils.AppUtils
import com.lanvaria.saleshuddleapp.utils.logEvent
import com.lanvaria.saleshuddleapp.widgets.GridSpacingDecoration
import com.dorvovo.manager.SoundManager
import com.dorvovo.responce.profile.ProfileWeeklyStreakDetails

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Holds the games list by reference, so its order and size decide the group positions and the
 * group count.
 */
class CalendarExpandableAdapter(
    private val games: ArrayList<ProfileWeeklyStreakDetails.Data.GamesDetails>
) : BaseExpandableListAdapter() {

    // Number of 65dp-wide trophy columns that fit the screen width
    private fun getColumnCount(): Int {
        // Example: a width of 1080 and a density of 3 give 1080 / 3 / 65, about 5.5, which
        // truncates to 5 columns.
        val width = AppUtils.getScreenWidth(SoundManager.mContext)
        val density = AppUtils.getScreenDensity(SoundManager.mContext)
        val childWidth = 65
        return (width / density / childWidth).toInt()
    }

    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        return "child"
    }

    /**
     * Ids are plain positions, which matches hasStableIds returning false.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View? {

        // The parameter is shadowed so that a view is inflated only when the list has no recycled
        // view to hand back.
        var convertView = convertView

        if (convertView == null) {
            val layoutInflater: LayoutInflater = LayoutInflater.from(parent!!.context)
            convertView = layoutInflater.inflate(R.layout.calender_expandable_child_item, null)
        }

        val correctTxt = convertView!!.findViewById<TextView>(R.id.correct_txt)
        val incorrectTxt = convertView.findViewById<TextView>(R.id.incorrect_txt)
        val trophyListRecycler = convertView.findViewById<RecyclerView>(R.id.trophy_list_recycler)
        val percentTxt = convertView.findViewById<TextView>(R.id.percent_txt)
        val accurateProgressBar = convertView.findViewById<ProgressBar>(R.id.accurate_progress_bar)
        val achievedLblTxt = convertView.findViewById<TextView>(R.id.achieved_lbl_txt)

        // Every field is written on each call, because a recycled view still holds the values of
        // the game it showed before.
        correctTxt.text = games[groupPosition].correctAnswers.toString()
        incorrectTxt.text = games[groupPosition].incorrectAnswers.toString()
        percentTxt.setTextColor(Color.parseColor(App.settings!!.theme.backgroundColor))

        percentTxt.text = "${games[groupPosition].accuracy}%"

        // The label and the grid are hidden in the else branch and shown here, so a recycled view
        // never keeps the visibility of its previous game.
        if (games[groupPosition].achievements!!.size > 0) {

            achievedLblTxt.visibility = View.VISIBLE
            trophyListRecycler.visibility = View.VISIBLE

            val list: ArrayList<ProfileWeeklyStreakDetails.Data.GamesDetails.Achievement> = ArrayList()
            list.clear()
            list.addAll(games[groupPosition].achievements!!)

            // The grid layout manager and spacing decoration go once on each trophy grid, when it
            // has no layout manager yet. Adding the decoration again to the same RecyclerView would
            // stack its spacing.
            if (trophyListRecycler.layoutManager == null) {
                trophyListRecycler.layoutManager = GridLayoutManager(SoundManager.mContext, getColumnCount())
                trophyListRecycler.addItemDecoration(
                    GridSpacingDecoration(
                        getColumnCount(),
                        24,
                        false
                    )
                )
            }

            // A new adapter is set on each bind, because a recycled grid may have last shown
            // another game's trophies.
            trophyListRecycler.adapter = TrophyAdapter(games[groupPosition].achievements!!)

        } else {

            achievedLblTxt.visibility = View.GONE
            trophyListRecycler.visibility = View.GONE
        }

        // The same accuracy value drives both the percent text and the bar, so the bar's max must
        // suit the range of accuracy.
        accurateProgressBar?.progress = games[groupPosition].accuracy
        // MULTIPLY with black turns the colour channels of the progress drawable black and keeps
        // its alpha.
        accurateProgressBar.progressDrawable.setColorFilter(Color.BLACK, PorterDuff.Mode.MULTIPLY)
        return convertView
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        // One child per group, which holds the whole detail view for that game.
        return 1
    }

    override fun getGroup(groupPosition: Int): Any {
        return "Group"
    }

    override fun getGroupCount(): Int {
        // One group per game, so an empty list shows no rows.
        return games.size
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View? {

        var convertView = convertView

        if (convertView == null) {
            val layoutInflater: LayoutInflater = LayoutInflater.from(parent!!.context)
            convertView = layoutInflater.inflate(R.layout.calender_expandable_parent_item, null)
        }

        val parentLayout = convertView!!.findViewById<ConstraintLayout>(R.id.parent_container)
        val dumyView = convertView.findViewById<View>(R.id.dumy_space)
        val gameNameTv = convertView.findViewById<TextView>(R.id.parent_game_name_tv)
        val gameFrom = convertView.findViewById<TextView>(R.id.child_game_name_tv)
        val startTimeTv = convertView.findViewById<TextView>(R.id.start_time_tv)
        val pointsOfGame = convertView.findViewById<TextView>(R.id.total_points_tv)
        val tvTimePlayed = convertView.findViewById<TextView>(R.id.time_played_tv)
        val tvSecPlayed = convertView.findViewById<TextView>(R.id.sec_played_tv)
        val gameLogo = convertView.findViewById<ImageView>(R.id.profile_iv)
        gameNameTv.text = games[groupPosition].gameName
        gameFrom.text = games[groupPosition].gameFrom

        GlideManager.loadImageWithoutAnimation(games[groupPosition].gameImage!!, gameLogo)


        // timePlayed is read as seconds. Example: 3725 gives min 62, hr 1 and sec 3725 - 62 * 60 =
        // 5.
        val millis: Long = games[groupPosition].timePlayed.toLong()
        val min = TimeUnit.SECONDS.toMinutes(millis)
        val hr: Long = TimeUnit.SECONDS.toHours(millis)
        val sec = TimeUnit.SECONDS.toSeconds(millis) - TimeUnit.SECONDS.toMinutes(millis) * 60

        // Whole hours are taken out of the minutes and are not shown anywhere, so 3725 seconds
        // shows 2 minutes and 5 seconds.
        tvTimePlayed.text = AppUtils.formatNumber(min.minus(60 * hr))
        tvSecPlayed.text = AppUtils.formatNumber(sec)

        startTimeTv.text = AppUtils.formatNumber(formatStartTime(games[groupPosition].startTime!!))
        pointsOfGame.text = AppUtils.formatNumber(games[groupPosition].totalPoints)

        val img = convertView.findViewById<ImageView>(R.id.expand_iv)

        // isExpand holds the opposite of the current state, so the click listener built below
        // always toggles the group.
        var isExpand: Boolean
        // Both branches set the icon, the spacer and the background, because a recycled view may
        // still carry the other state.
        if (isExpanded) {
            isExpand = false
            img.setImageDrawable(
                ContextCompat.getDrawable(
                    parent!!.context,
                    R.drawable.expandable_minus_sign
                )
            )
            dumyView.visibility = View.GONE
            parentLayout.setBackgroundDrawable(
                ContextCompat.getDrawable(
                    parent.context,
                    R.drawable.calendar_expandable_parent_circular_border
                )
            )
        } else {
            isExpand = true
            img.setImageDrawable(
                ContextCompat.getDrawable(
                    parent!!.context,
                    R.drawable.expandable_plus_sign
                )
            )
            dumyView.visibility = View.VISIBLE
            parentLayout.setBackgroundDrawable(
                ContextCompat.getDrawable(
                    parent.context,
                    R.drawable.expandable_circular_border
                )
            )
        }

        // Setting a background drawable can replace the view's padding with the drawable's own, so
        // the padding is set again after the background.
        val padding = parent!!.resources.getDimension(R.dimen.dp_10).toInt()
        parentLayout.setPadding(padding, padding, padding, padding)


        // A new listener is built on each bind so that it carries the current state and position
        // of this row.
        img.setOnClickListener(
            CalendarExpandableAdapter.ExpandClickListener(
                isExpand,
                img,
                parent,
                parent as ExpandableListView,
                groupPosition
            )
        )

        return convertView
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return false
    }

    /**
     * Handles a click on a group's expand image using the state captured when the row was bound.
     */
    private class ExpandClickListener(
        private val isExpand: Boolean,
        private val img: ImageView,
        private val parent: ViewGroup,
        private val listview: ExpandableListView,
        private val group: Int
    ) : View.OnClickListener {


        override fun onClick(v: View?) {

            if (isExpand) {
                // The context is cast to Activity, so the list must sit in an Activity context for
                // the log call to work.
                logEvent(parent.context as Activity, "player_profile_game_play_expanded")
                img.setImageDrawable(
                    ContextCompat.getDrawable(
                        parent.context,
                        R.drawable.expandable_plus_sign
                    )
                )
                // Passing true animates the expansion. The group row is then rebound, which sets
                // its icon and background again.
                listview.expandGroup(group, true)
            } else {
                img.setImageDrawable(
                    ContextCompat.getDrawable(
                        parent.context,
                        R.drawable.expandable_minus_sign
                    )
                )
                listview.collapseGroup(group)
            }
        }
    }
    /**
     * Reads a "yyyy-MM-dd HH:mm:ss" string and returns its clock time in lower case, so 14:05:00
     * on any day becomes "2:05 pm". The locale is built from the stored language and region codes.
     * Text that does not match the pattern makes parse throw ParseException.
     */
    private fun formatStartTime(startTime: String): String {
        val loc = Locale(App.sharedPref.locale, App.sharedPref.regionCode)
        val gameDateFmt = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", loc)
        val gameTimeFmt = SimpleDateFormat("h:mm a", loc)
        val pt = gameDateFmt.parse(startTime)
        val time = gameTimeFmt.format(pt)
        return time.lowercase(Locale.getDefault())
    }
}
