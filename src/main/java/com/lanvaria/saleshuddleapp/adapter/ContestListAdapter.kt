/*
 * Shows contests as cards in a RecyclerView. onCreateViewHolder inflates contest_list_item through
 * data binding, and onBindViewHolder hands the contest at that position to
 * ContestViewHolder.bindContest. Binding writes a date line into the contest from its state and
 * counts the days left until endDate. It then sets the state badge and countdown, loads the banner
 * and wires clicks to ContestListener. The contests list is read by both getItemCount and binding,
 * and updateContests can swap it. The activity given to the constructor is passed as the context
 * into every bind, and the Activity casts in the click handlers rely on that.
 */
package com.lanvaria.saleshuddleapp.adapter

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.graphics.drawable.DrawableCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.lanvaria.SaleshuddleApp.R
import com.lanvaria.saleshuddleapp.App
import com.lanvaria.saleshuddleapp.ViewIds
import com.lanvaria.saleshuddleapp.contest.ContestDialogFragment
import com.lanvaria.saleshuddleapp.databinding.ContestListItemBinding
import com.lanvaria.saleshuddleapp.manager.GlideManager
import com.lanvaria.saleshuddleapp.utils.AppUtils
import com.lanvaria.saleshuddleapp.utils.logEvent
import com.dorvovo.responce.contest.ContestResponse
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

internal class ContestListAdapter(
    private val activity: Activity,
    private var contests: List<ContestResponse.Contest>,
    private val listener: ContestListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            inflater,
            R.layout.contest_list_item,
            parent,
            false
        ) as ContestListItemBinding
        return ContestViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates ContestViewHolder.
        holder as ContestViewHolder
        holder.bindContest(activity, contests[position], listener, position)
    }

    override fun getItemCount(): Int {
        return contests.size
    }

    /**
     * The constructor argument is not stored. bindContest compares contestState against each
     * constant's name, so a state must match LIVE, READY or ENDED exactly, case included.
     */
    enum class ContestState(state: String) {
        LIVE("LIVE"), READY("READY"), ENDED("ENDED")
    }

    class ContestViewHolder(private val binding: ContestListItemBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Looked up by id on the bound root rather than through a binding field. Its background
         * drawable is tinted per state in bindContest.
         */
        private val contestNewTV: TextView = binding.root.findViewById(ViewIds.contest_list_new_tv)

        /**
         * Today is formatted as yyyy-MM-dd and parsed back, so the time of day drops out. The
         * millisecond gap to endDate is divided by one day and rounded. For example, an endDate
         * two days ahead gives 2, today gives 0 and a past date gives a negative count. Parsing
         * reads only the leading yyyy-MM-dd of endDate.
         */
        private fun getContestDays(contest: ContestResponse.Contest): Long {
            val dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val date = dateFormat.format(Date().time)
            val date1: Date = dateFormat.parse(contest.endDate)
            val date2: Date = dateFormat.parse(date)
            val diff = date1.time - date2.time
            val days: Long = Math.round(diff.toDouble() / TimeUnit.DAYS.toMillis(1))
            return days
        }

        /**
         * The card is the screen width minus four times AppUtils.dpToPx(activity, 10). For
         * example, if that returns 30 on a 1080px-wide screen, the width is 1080 - 120 = 960.
         */
        private fun setItemWidth(activity: Context) {
            val displayMetrics = activity.resources.displayMetrics
            val width = displayMetrics.widthPixels
            val margin = AppUtils.dpToPx(activity, 10)
            binding.contestListRoot.layoutParams.width = width - margin * 4
        }

        /**
         * The timer row shows only for 0 to 5 days: 0 shows the last-day text, 1 the singular text
         * and 2 to 5 the plural text. Any other value, including negatives after the end date,
         * hides the row.
         */
        private fun updateCountDown(day: Long, context: Context) {
            if (0 <= day && 5 >= day) {
                binding.contDownTimerRootView.visibility = View.VISIBLE
                if (day.toInt() == 0) {
                    binding.contestCountDownTimer.text = context.getString(R.string.last_day)
                } else if (day.toInt() == 1) {
                    binding.contestCountDownTimer.text =
                        "${AppUtils.formatNumber(day)} ${context.getString(R.string.day_left)}"
                } else {
                    binding.contestCountDownTimer.text =
                        "${AppUtils.formatNumber(day)} ${context.getString(R.string.days_are_left)}"
                }

            } else {
                binding.contDownTimerRootView.visibility = View.GONE
            }

        }

        /**
         * The input is parsed as yyyy-MM-dd HH:mm:ss and printed as a short month name, day and
         * year. Both steps use the locale built from the stored language and country codes. The
         * parse sits outside the try, so only the formatting step falls into the catch.
         */
        private fun formatDate(date: String): String {
            val locale =
                Locale(App.sharedPref.getLanguageCode(), App.sharedPref.getCountryCode())
            val date1 = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale).parse(date)
            return try {
                SimpleDateFormat("MMM dd, yyyy", locale).format(date1)
            } catch (ex: Exception) {
                ex.printStackTrace()
                SimpleDateFormat("MM-dd-yyyy", locale).format(date)
            }
        }


        /**
         * This runs on every bind, including for recycled holders, so each state branch sets both
         * the timer visibility and the badge to replace what an earlier contest left. contestState
         * must be non-null.
         */
        fun bindContest(
            context: Context,
            contest: ContestResponse.Contest,
            contestListener: ContestListener,
            position: Int
        ) {
            // The display date is written into the contest object itself before it goes to the
            // binding. READY uses startDate and skips when it is null, while LIVE and ENDED use
            // endDate. Any other state leaves date unchanged.
            when {
                contest.contestState!!.equals(ContestState.READY.name, ignoreCase = false) -> {
                    if (contest.startDate != null) {
                        contest.date = String.format(
                            context.resources.getString(R.string.starts_on),
                            formatDate(contest.startDate!!)
                        )
                    }
                }
                contest.contestState!!.equals(ContestState.LIVE.name, ignoreCase = false) -> {
                    contest.date = String.format(
                        context.resources.getString(R.string.ends_on),
                        formatDate(contest.endDate!!)
                    )
                }
                contest.contestState!!.equals(ContestState.ENDED.name, ignoreCase = false) -> {
                    contest.date = String.format(
                        context.resources.getString(R.string.ended_on),
                        formatDate(contest.endDate!!)
                    )
                }
            }
            // The day count is computed for every state but used only by the LIVE countdown.
            val day = getContestDays(contest)

            binding.contest = contest
            // This drawable is tinted again on every bind, so each state sets its own color.
            var background = contestNewTV.background

             // LIVE shows the countdown and a badge whose text and tint depend on isNew. ENDED and
             // READY hide the timer and set their own text and tint. For any other state, the
             // badge and timer keep whatever a previous bind set.
             if (binding.contest?.contestState == ContestState.LIVE.name) {
                 updateCountDown(day, context)
                 contestNewTV.visibility = View.VISIBLE
                 if (binding.contest!!.isNew) {
                     contestNewTV .text = context.getString(R.string.contest_state_new)
                     DrawableCompat.setTint(background, Color.parseColor("#FF0000"))
                 } else {
                     contestNewTV.text = context.getString(R.string.contest_state_live)
                     DrawableCompat.setTint(background, Color.parseColor("#59d721"))
                 }
            } else if (binding.contest?.contestState == ContestState.ENDED.name) {
                 binding.contDownTimerRootView.visibility = View.GONE
                 contestNewTV.visibility = View.VISIBLE
                 contestNewTV.text = context.getString(R.string.contest_state_ended)
                 DrawableCompat.setTint(background, Color.parseColor("#1ba0f4"))
             } else if (binding.contest?.contestState == ContestState.READY.name) {
                 binding.contDownTimerRootView.visibility = View.GONE
                 contestNewTV.visibility = View.VISIBLE
                 contestNewTV.text = context.getString(R.string.contest_state_scheduled)
                 DrawableCompat.setTint(background, Color.parseColor("#C4C4C4"))
             }
            contestNewTV.setPadding(
                context.resources.getDimension(R.dimen.dp_8).toInt(),
                context.resources.getDimension(R.dimen.dp_2).toInt(),
                context.resources.getDimension(R.dimen.dp_8).toInt(),
                context.resources.getDimension(R.dimen.dp_2).toInt()
            )


            // Only LIVE and ENDED cards report a selection, so taps on the body of a READY card do
            // nothing. The listener receives binding.contest, which is the same object as contest
            // for this bind.
            binding.contestListRoot.setOnClickListener {
                if (contest.contestState == ContestState.LIVE.name
                    || contest.contestState == ContestState.ENDED.name
                ) {
                    contestListener.onContestSelected(binding.contest as ContestResponse.Contest)

                }
            }

            // The banner is loaded only when a URL is present.
            if (contest.bannerImgUrl != null) {
                GlideManager.loadContestBanner(contest.bannerImgUrl!!, binding.contestListLogoIv)
            }

            // The width is recomputed from the current screen width on every bind.
            setItemWidth(context)

            // The trophy icon opens TROPHY, logoImage opens REWARD and trophyImage opens RULES. Each
            // click also logs its own event. The Activity casts hold because the adapter passes
            // its Activity as context.
            binding.contestListTrophyIv.setOnClickListener {
                contestListener.onContestAction(
                    ContestDialogFragment.ContestDialogType.TROPHY,
                    contest
                )
                (context as Activity).logEvent("contests_trophy_viewed")
            }

            binding.logoImage.setOnClickListener {
                contestListener.onContestAction(
                    ContestDialogFragment.ContestDialogType.REWARD,
                    contest
                )
                (context as Activity).logEvent("contests_rewards_viewed")
            }

            binding.trophyImage.setOnClickListener {
                contestListener.onContestAction(
                    ContestDialogFragment.ContestDialogType.RULES,
                    contest
                )
                (context as Activity).logEvent("contests_rules_viewed")
            }
        }



    }

    /**
     * This only replaces the list that getItemCount and onBindViewHolder read. Rows change on
     * screen once the adapter is told to refresh.
     */
    fun updateContests(contests: List<ContestResponse.Contest>) {
        this.contests = contests
    }

    /**
     * The host implements both callbacks. onContestSelected fires for taps on LIVE or ENDED cards.
     * onContestAction fires for the trophy, logo and rules icons with the matching dialog type.
     */
    interface ContestListener {
        fun onContestSelected(contest: ContestResponse.Contest)
        fun onContestAction(type: ContestDialogFragment.ContestDialogType, contest: ContestResponse.Contest)
    }
}
