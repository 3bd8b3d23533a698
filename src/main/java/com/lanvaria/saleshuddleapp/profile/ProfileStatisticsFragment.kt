/*
 * Loads and shows a player's profile game statistics. It has a row of date-range filters and, on
 * Android 8.0 and above, a four-month calendar that highlights days with games played.
 * onCreateView builds the filters, the calendar and the text styling, then calls loadStatistics.
 * Pull-to-refresh, visibility-hint changes and filter taps call loadStatistics again. On API 26
 * and above it sends a request that also asks for the calendar range; below that it sends a flat
 * legacy request. applyFilter writes startDate, endDate and lifetime, and the loaders read them.
 * The success callback refills selectedDates, which the day binder compares against
 * maxCalendarDate. mContext comes from onAttach and must exist before onCreateView runs.
 */
package com.lanvaria.saleshuddleapp.profile

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.lanvaria.SaleshuddleApp.R
import com.lanvaria.saleshuddleapp.App
import com.lanvaria.saleshuddleapp.ConnectivityFragment
import com.lanvaria.saleshuddleapp.databinding.ProfileStatisticsBinding
import com.lanvaria.saleshuddleapp.utils.AppUtils
import com.lanvaria.saleshuddleapp.utils.CalendarDayViewHolder
import com.lanvaria.saleshuddleapp.utils.DaysHeaderViewHolder
import com.lanvaria.saleshuddleapp.utils.DialogHelper
import com.lanvaria.saleshuddleapp.utils.ErrorMessages
import com.lanvaria.saleshuddleapp.utils.logEvent
import com.kizitonwose.calendarview.CalendarView
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.CalendarMonth
import com.kizitonwose.calendarview.ui.DayBinder
import com.kizitonwose.calendarview.ui.MonthHeaderFooterBinder
import com.kizitonwose.calendarview.utils.next
import com.kizitonwose.calendarview.utils.previous
import com.dorvovo.manager.LeaderBoardManager
import com.dorvovo.responce.HuddleError
import com.dorvovo.responce.profile.ProfileGameStatistics
import java.text.SimpleDateFormat
import java.time.DayOfWeek
import java.time.YearMonth
import java.time.ZoneId
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale

class ProfileStatisticsFragment : ConnectivityFragment(), SwipeRefreshLayout.OnRefreshListener {

    /**
     * Assigned in onAttach and read by setupFilter, styleStatisticsText and the error path. Being
     * lateinit, reading it before attach throws.
     */
    lateinit var mContext: Context
    private lateinit var binding: ProfileStatisticsBinding
    private lateinit var filterAdapter: FilterAdapter
    /**
     * Created in onCreateView and used only by formatDate. applyFilter runs on a filter tap, so
     * this is always initialized before it is needed.
     */
    private lateinit var simpleDateFormat: SimpleDateFormat
    /**
     * Both stay empty until a filter other than lifetime is chosen. They are still sent while
     * lifetime is true, and choosing lifetime again leaves the last range in place.
     */
    private var startDate: String = ""
    private var endDate: String = ""
    private lateinit var calendarView: CalendarView
    /**
     * Holds dates at local midnight, parsed from the calendar statistics. Date.contains compares
     * exact milliseconds, so entries must match the local start-of-day Dates that the day binder
     * builds.
     */
    private var selectedDates = ArrayList<Date>()
    private lateinit var selectedDrawableWrapper: Drawable
    private lateinit var regularDrawableWrapper: Drawable
    /**
     * Last day of the current month, keeping the time of day at which the Calendar was created.
     * setupCalendar fills it, and so does minCalendarDate below.
     */
    private lateinit var maxCalendarDate: Calendar
    private lateinit var minCalendarDate: Calendar
    /**
     * Index 0 is a placeholder so CalendarMonth.month (1 to 12) can index directly. For example,
     * month 3 reads monthArray[3], the March string.
     */
    private lateinit var monthArray: Array<String?>
    /**
     * Taken from the first day cell created, before any bind recolors it. It restores the default
     * colors on recycled cells that were highlighted.
     */
    private var regularDayTextColors: ColorStateList? = null
    /**
     * Starts true, so the first load asks for lifetime statistics.
     */
    private var lifetime = true

    // Inflate the layout for this fragment
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The listener is set here, so onRefresh reloads with whatever filter is currently chosen.
        binding = ProfileStatisticsBinding.inflate(layoutInflater, container, false)
        binding.swipeToRefresh.setOnRefreshListener(this)
        // Color.parseColor throws IllegalArgumentException if the theme color string isn't a
        // recognised color. The `!!` throws if App.settings is null.
        binding.swipeToRefresh.setColorSchemeColors(
            Color.parseColor(App.settings!!.theme.backgroundColor)
        )
        monthArray = arrayOf(
            "", getString(R.string.january),
            getString(R.string.february),
            getString(R.string.march),
            getString(R.string.april),
            getString(R.string.may),
            getString(R.string.june),
            getString(R.string.july),
            getString(R.string.aug),
            getString(R.string.sep),
            getString(R.string.oct),
            getString(R.string.nov),
            getString(R.string.dec)
        )
        // Must run after onAttach, because it reads mContext for the option strings.
        setupFilter()

        // The calendar relies on java.time, so below API 26 it and the streak are hidden rather
        // than set up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setupCalendar()
        } else {
            binding.weekStreakContainer.visibility = View.GONE
            binding.calendarView.visibility = View.GONE
        }


        simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
        styleStatisticsText()
        // Loads right away with the default lifetime filter. On API 26 and above, the calendar
        // range was already set by setupCalendar.
        loadStatistics()

        return binding.root
    }

    // Reload the statistics when the visibility hint changes and the view exists.
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The hint can arrive before onCreateView. Loading then would touch binding before it is
        // initialized.
        if (view != null) {
            loadStatistics()
        }
    }

    // Pull down to refresh should load.
    override fun onRefresh() {
        loadStatistics()
    }

    // DayBinder sets the dates on each button in the calendar.
    // Days contained in selectedDates get highlighted.
    private fun setupDayBinder() {
        calendarView.dayBinder = object : DayBinder<CalendarDayViewHolder> {
            // Cells are recycled across months, so every branch sets text color, background and
            // click listener. This stops state from a previous day leaking into the cell.
            override fun bind(container: CalendarDayViewHolder, day: CalendarDay) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // day.date is a java.time LocalDate, so the number is only written on API 26
                    // and above.
                    container.dayCellView.text = AppUtils.formatNumber(day.date.dayOfMonth)
                }

                // compare the day against the dates returned by the api.
                val formattedCalendarDate =
                    Date.from(day.date.atStartOfDay(ZoneId.systemDefault()).toInstant())

                // sets calendar circular selected drawable
                if (selectedDates.size != 0 && selectedDates.contains(formattedCalendarDate) && formattedCalendarDate.before(
                        maxCalendarDate.time
                    )) {
                    container.dayCellView.setTextColor(Color.WHITE)
                    container.dayCellView.background = selectedDrawableWrapper

                    // click event on selected calendar day that is within the range
                    container.dayCellView.setOnClickListener { openCalendarDetails(day) }

                    // set the days back to normal drawable if they aren't a selectedDate
                } else {
                    // If no colors were captured yet, the cell keeps its current text color.
                    regularDayTextColors?.let { container.dayCellView.setTextColor(it) }
                    container.dayCellView.background = regularDrawableWrapper
                    container.dayCellView.setOnClickListener(null)
                }

                // Change the calendar days text color
                // to match the hex code below if they are
                // beyond the end of the current month.
                if (formattedCalendarDate.after(maxCalendarDate.time)) {
                    // This runs after the branch above, so it overrides the white or default
                    // color. Days past maxCalendarDate, such as the next month's leading days in
                    // the last grid, are dimmed even when they are in selectedDates.
                    container.dayCellView.setTextColor(Color.parseColor("#DCDCDC"))
                }
            }

            override fun create(view: View): CalendarDayViewHolder {
                // The first holder created has its layout-default colors, which is why they are
                // captured here and only once.
                val holder = CalendarDayViewHolder(view)
                if (regularDayTextColors == null) {
                    regularDayTextColors = holder.dayCellView.textColors
                }
                return holder
            }
        }
    }

    // MonthHeaderFooterBinder sets the monthly header of the calendar along with the arrows.
    private fun setupMonthHeaderBinder() {
        calendarView.monthHeaderBinder = object : MonthHeaderFooterBinder<DaysHeaderViewHolder> {

            override fun create(view: View): DaysHeaderViewHolder {
                return DaysHeaderViewHolder(view)
            }

            @SuppressLint("SetTextI18n")
            override fun bind(container: DaysHeaderViewHolder, calendarMonth: CalendarMonth) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // For month 4 the header reads monthArray[4] plus a space and the year, shown
                    // in capitals.
                    container.monthYearHeader.isAllCaps = true
                    container.monthYearHeader.text =
                        monthArray[calendarMonth.month] + " " + calendarMonth.year
                }

                container.sun.text = getString(R.string.sun)
                container.mon.text = getString(R.string.mon)
                container.tue.text = getString(R.string.tue)
                container.wed.text = getString(R.string.wed)
                container.thu.text = getString(R.string.thu)
                container.fri.text = getString(R.string.fri)
                container.sat.text = getString(R.string.sat)

                // calendar previous month arrow
                container.leftArrow.setOnClickListener {
                    logEvent(requireActivity(), "player_profile_calendar_changed")
                    val decrementYearMonth = calendarView.findFirstVisibleMonth()
                    // If findFirstVisibleMonth returns null, nothing happens.
                    if (decrementYearMonth != null) {
                        calendarView.scrollToMonth(
                            decrementYearMonth.yearMonth.previous
                        )
                    }
                }

                // calendar next month arrow
                container.rightArrow.setOnClickListener {
                    logEvent(requireActivity(), "player_profile_calendar_changed")
                    val incrementYearMonth = calendarView.findFirstVisibleMonth()
                    if (incrementYearMonth != null) {
                        calendarView.scrollToMonth(
                            incrementYearMonth.yearMonth.next
                        )
                    }
                }

                // we only want to allow user to select current month, and the 3 months behind
                if (calendarMonth.month == currentMonthNumber()) {
                    disableView(container.rightArrow)
                    enableView(container.leftArrow)
                } else if (calendarMonth.month == threeMonthsAgoMonthNumber()) {
                    disableView(container.leftArrow)
                    enableView(container.rightArrow)
                } else {
                    enableView(container.leftArrow)
                    enableView(container.rightArrow)
                }
            }
        }
    }

    // disables calendar view arrow buttons if needed.
    private fun disableView(view: View) {
        view.isClickable = false
        // A view that is not clickable ignores the tap in touch handling, so the listener stays
        // attached but does not fire; the alpha only signals this.
        view.alpha = .3f
    }

    // makes sure calendar view arrow buttons are enabled when needed.
    private fun enableView(view: View) {
        view.isClickable = true
        view.alpha = 1f
    }

    // devices below Android 8.0 load the statistics without the calendar.
    private fun loadStatistics() {

        // Both paths call the same leaderboard manager. The newer one nests the filter range and
        // adds a calendar range, while the legacy one sends the range fields flat.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            loadStatisticsWithRange()
        } else {
            loadStatisticsLegacy()
        }
    }

    // loads the current DateTime from device.
    private fun getToday(): Calendar {
        // Returns a new instance on each call, so callers can move its fields without affecting
        // one another.
        val calendar = GregorianCalendar.getInstance()
        calendar.setTime(Date())
        return calendar
    }

    private fun formatDate(calendar: Calendar): String {
        // The result uses the "yyyy-MM-dd HH:mm:ss" pattern, for example a start of month at
        // 00:00:00.
        val dateTest = calendar.time
        return simpleDateFormat.format(dateTest)
    }

    // Loads the filtered statistics together with the calendar statistics
    // for the range between the min and max calendar dates.
    private fun loadStatisticsWithRange() {
        setRefreshing(true)
        // Filter call
        val params = HashMap<String, Any>()
        params["company_id"] = App.sharedPref.companyId
        params["player_id"] = App.sharedPref.playerId

        // The filter range is nested under its own key here, unlike the flat fields in
        // loadStatisticsLegacy.
        val gamePlayStatistics = HashMap<String, Any>()
        gamePlayStatistics["start_date"] = startDate
        gamePlayStatistics["end_date"] = endDate
        gamePlayStatistics["lifetime"] = lifetime
        params["game_play_statistics"] = gamePlayStatistics

        // Calendar range from the initialized min and max calendar dates.
        val calendarParams = HashMap<String, Any>()
        // The isInitialized checks keep this from throwing if setupCalendar has not run. A missing
        // bound is simply left out, so calendar_statistics can be sent as an empty map.
        if (::minCalendarDate.isInitialized) {
            // Dates use the "yyyy-MM-dd" pattern. The min bound is the first day of the month
            // three months back, and the max bound is the last day of the current month.
            val sdf = createDateFormat()
            val formattedMinDate = sdf.format(minCalendarDate.time)
            calendarParams["start_date"] = formattedMinDate
        }
        if (::maxCalendarDate.isInitialized) {
            val sdf = createDateFormat()
            val formattedMinDate = sdf.format(maxCalendarDate.time)
            calendarParams["end_date"] = formattedMinDate
        }
        params["calendar_statistics"] = calendarParams

        // Unlike the legacy call, this passes false along with the nested parameters.
        LeaderBoardManager.profileGameStatistics(params, false,
            object : LeaderBoardManager.ProfileStatisticsListener {
                override fun onFail(error: HuddleError) {
                    setRefreshing(false)
                    // The server's message code is mapped to displayable text through
                    // ErrorMessages before the dialog is shown.
                    val errorMessage = ErrorMessages(mContext)
                        .getErrorMessage(mContext, error.messageCode)
                    showErrorDialog(errorMessage)
                }

                @SuppressLint("SetTextI18n")
                override fun onSucess(responseBody: ProfileGameStatistics) {

                    // The spinner is stopped before the null check, so a response with no data
                    // still ends the refresh.
                    setRefreshing(false)
                    if (responseBody.data == null) {
                        return
                    }
                    binding.setGameStatistics(responseBody.data!!.gameStatistics)
                    binding.setPlayerName(App.settings!!.theme.backgroundColor)
                    showTotalTime(responseBody)

                    if (responseBody.data == null) {
                        return
                    }


                    // The week streak uses the theme color when the streak
                    // is above zero, otherwise it is dimmed.
                    val activity: Activity? = activity
                    // When the fragment is detached, activity is null and the streak is left
                    // unchanged rather than read from missing resources.
                    if (activity != null) {
                        // The formatted count is joined to the localized label, for example the
                        // count 3 followed by a space and the streak string.
                        binding.weekStreak.text =
                            AppUtils.formatNumber(responseBody.data!!.mWeekStreakCount)
                                .toString() + " " + activity.resources.getString(R.string.weekly_streak)
                        if (responseBody.data!!.mWeekStreakCount > 0) {
                            binding.shareIcon.setColorFilter(Color.parseColor(App.settings!!.theme.backgroundColor))
                            binding.weekStreak.setTextColor(Color.parseColor(App.settings!!.theme.backgroundColor))
                        } else {
                            binding.weekStreak.setTextColor(
                                ContextCompat.getColor(
                                    activity,
                                    R.color.week_streak_dim_color
                                )
                            )
                            binding.shareIcon.setColorFilter(
                                ContextCompat.getColor(
                                    activity,
                                    R.color.week_streak_dim_color
                                )
                            )
                        }
                    }

                    // If calendar statistics are absent, selectedDates keeps its previous contents
                    // and the redraw below still runs.
                    if (responseBody.data!!.mCalendarStatistics != null) {
                        // calendar statistics
                        val calendarStatistics =
                            responseBody.data!!.mCalendarStatistics!!
                        // parse each date with a played game and add it to selectedDates.
                        val datesOfDays = calendarStatistics.datesOfDays
                            ?: return
                        // clear the ArrayList
                        selectedDates.clear()
                        // populate ArrayList with a list of formatted dates from api call.
                        for (selectedDate in datesOfDays) {
                            // A string not starting with a "yyyy-MM-dd" date throws ParseException
                            // out of this callback.
                            parseSelectedDate(selectedDate)
                        }
                    }

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // redraw the calendar with the new dates.
                        try {
                            // Rebinds every visible day so highlights follow the new
                            // selectedDates. Any exception is printed and ignored, so the
                            // statistics already bound stay shown.
                            calendarView.notifyCalendarChanged()
                        } catch (exception: java.lang.Exception) {
                            exception.printStackTrace()
                        }
                    }
                }
            })
    }

    // Loads the statistics without calendar data for devices below Android 8.0.
    private fun loadStatisticsLegacy() {
        setRefreshing(true)
        // Filter call
        val params = HashMap<String, Any>()
        params["company_id"] = App.sharedPref.companyId
        params["player_id"] = App.sharedPref.playerId

        params["start_date"] = startDate
        params["end_date"] = endDate
        params["lifetime"] = lifetime

        // Passes true with flat parameters and sends no calendar range, since this path has no
        // calendar.
        LeaderBoardManager.profileGameStatistics(params, true,
            object : LeaderBoardManager.ProfileStatisticsListener {
                override fun onFail(error: HuddleError) {
                    setRefreshing(false)
                    val errorMessage = ErrorMessages(mContext)
                        .getErrorMessage(mContext, error.messageCode)
                    showErrorDialog(errorMessage)
                }

                override fun onSucess(responseBody: ProfileGameStatistics) {

                    setRefreshing(false)
                    // The `!!` throws if the response has no data, because unlike the newer path
                    // there is no null check here.
                    binding.setGameStatistics(responseBody.data!!.gamePlayStatisticsForAndroid7OrBelow)
                    binding.setPlayerName(App.settings!!.theme.backgroundColor)
                    showTotalTime(responseBody)
                }
            })
    }

    // Gets the int value of the current month.
    private fun currentMonthNumber(): Int {
        // Calendar.MONTH is zero-based, so adding 1 lines it up with CalendarMonth.month. January
        // gives 0 + 1 = 1.
        return Calendar.getInstance()[Calendar.MONTH] + 1
    }

    // Gets the int value of 3 months ago relative to current date.
    private fun threeMonthsAgoMonthNumber(): Int {
        val calendar = Calendar.getInstance()
        // add rolls the year back when needed. In February, month index 1 minus 3 gives November,
        // index 10, so the result is 11.
        calendar.add(Calendar.MONTH, -3)
        return calendar[Calendar.MONTH] + 1
    }

    // returns the standardize string format of a date as defined by ISO 8601
    private fun createDateFormat(): SimpleDateFormat {

        // A new instance is returned on each call, so no caller shares a SimpleDateFormat's
        // mutable parse state.
        return SimpleDateFormat(
            "yyyy-MM-dd", Locale.ENGLISH
        )
    }

    // calendar setup should match to min max then set elements
    private fun setupCalendar() {

        // Find a CalendarView to use from the XML layout.
        calendarView = binding.calendarView

        // The calendar spans from the start of the month 3 months ago
        // to the end of the current month.
        setMaxCalendarDate()
        // Both bounds are set before the async setup, so loadStatisticsWithRange can send the
        // calendar range on the first load.
        setMinCalendarDate()

        // java.time is only available from Android 8.0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The current month and the three before it are shown. For example, viewed in June the
            // calendar runs March to June.
            val currentMonth = YearMonth.now()

            val firstMonth = currentMonth.minusMonths(3)
            val lastMonth = currentMonth.plusMonths(0)
            val firstDayOfWeek = DayOfWeek.SUNDAY

            // Binders are assigned only after setupAsync finishes building the months, so no cell
            // is bound before the binders exist.
            calendarView.setupAsync(firstMonth, lastMonth, firstDayOfWeek) {
                // Set calendar binders
                setupDayBinder()
                setupMonthHeaderBinder()
                // Handler() binds to the current thread's looper. The scroll runs 100 ms later,
                // after the async setup callback.
                Handler().postDelayed(
                    {
                        // show the current month by default.
                        calendarView.scrollToMonth(currentMonth)
                    }, 100
                )
            }
        }

        // use themes primary color for calendar day bg
        // circular drawable.
        val selectedDrawableWrapper =
            AppCompatResources.getDrawable(
                requireActivity(),
                R.drawable.calendar_circular_selected_day
            )
        // Throws if the drawable resource can't be loaded.
        selectedDrawableWrapper!!
        // The same wrapped instance is assigned as the background of every highlighted day.
        this.selectedDrawableWrapper = DrawableCompat.wrap(selectedDrawableWrapper)
        DrawableCompat.setTint(
            this.selectedDrawableWrapper, Color.parseColor(
                App.settings?.theme!!.backgroundColor
            )
        )

        // non selected/normal calendar day circular drawable.
        val nonSelectedDateDrawableWrapper =
            AppCompatResources.getDrawable(
                requireActivity(),
                R.drawable.calendar_circular_day
            )
        nonSelectedDateDrawableWrapper!!
        regularDrawableWrapper = DrawableCompat.wrap(nonSelectedDateDrawableWrapper)
        // Unhighlighted days use a white-tinted circle.
        DrawableCompat.setTint(regularDrawableWrapper, Color.WHITE)

        // week streak starts dimmed.
        val activity: Activity? = activity
        // The streak stays dimmed until a response reports a count above zero.
        if (activity != null) {
            binding.weekStreak.setTextColor(
                ContextCompat.getColor(
                    activity,
                    R.color.week_streak_dim_color
                )
            )
            binding.shareIcon.setColorFilter(
                ContextCompat.getColor(
                    activity,
                    R.color.week_streak_dim_color
                )
            )
        }
    }

    // handles the layout for the filter recyclerview.
    // used for filter options such as lifetime, this year,
    // this month and last month which make another call with those params.
    private fun setupFilter() {
        // The order matters: the position passed back by FilterAdapter is used as the index in
        // applyFilter's cases 0 to 3.
        val filterOptions = arrayOf(
            mContext.resources.getString(R.string.life_time),
            mContext.resources.getString(R.string.this_year),
            mContext.resources.getString(R.string.this_month),
            mContext.resources.getString(R.string.last_month)
        )
        val options = listOf(*filterOptions)

        // Taps are reported by position and handed straight to applyFilter, which reloads.
        filterAdapter = FilterAdapter(mContext, options) { position ->
            applyFilter(
                position
            )
        }
        binding.filterRecycler.adapter = filterAdapter
        filterAdapter.notifyDataSetChanged()
    }

    // When a user selects a highlighted date in the calendar view
    // we show the calendar details for that date.
    private fun openCalendarDetails(day: CalendarDay) {
        logEvent(requireActivity(), "player_profile_game_play_viewed")
        // Only highlighted days reach this method, because other cells have their click listener
        // cleared in the day binder.
        val intent = Intent(requireActivity(), CalenderDetailsActivity::class.java)

        // pass across the calendar day to the calendar details activity.
        intent.putExtra("selectedDate", day.date.toString())

        // overridePendingTransition is called after startActivity so the transition applies to the
        // activity just launched. The cast throws if the fragment is detached.
        this.startActivity(intent)
        (activity as Activity).overridePendingTransition(
            R.anim.slide_in_left,
            R.anim.nothing
        )
    }

    // In the total time we display a breakdown of the total time played.
    private fun showTotalTime(ProfileGameStatistics: ProfileGameStatistics) {

        // Picks the version-matching statistics, mirroring the legacy and ranged loaders.
        val android75AndBelow: ProfileGameStatistics.Data.GameStatistics?

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            android75AndBelow = ProfileGameStatistics.data!!.gameStatistics!!
        } else {
            android75AndBelow = ProfileGameStatistics.data!!.gamePlayStatisticsForAndroid7OrBelow
        }

        if (android75AndBelow != null) {
            // Each segment of the formatted duration fills one value view. The lbl views hold the
            // numbers; the txt views are only shown or hidden.
            val chunks =
                AppUtils.formatDuration(android75AndBelow.totalTime).split(":")

            // split always returns at least one element. A result with more than three parts
            // leaves the views as they were.
            when (chunks.size) {
                1 -> {
                    binding.txtHrs.visibility = View.GONE
                    binding.txtMin.visibility = View.GONE
                    binding.lblHrs.visibility = View.GONE
                    binding.lblMin.visibility = View.GONE

                    binding.txtSec.visibility = View.VISIBLE
                    binding.lblSec.visibility = View.VISIBLE
                    binding.lblSec.text = chunks[0]
                }
                // If formatDuration returned "5:30", this case shows 5 in the minutes value and 30
                // in the seconds value, and hides the hour views.
                2 -> {
                    binding.txtHrs.visibility = View.GONE
                    binding.lblHrs.visibility = View.GONE
                    binding.txtMin.visibility = View.VISIBLE
                    binding.txtSec.visibility = View.VISIBLE
                    binding.lblMin.visibility = View.VISIBLE
                    binding.lblSec.visibility = View.VISIBLE
                    binding.lblMin.text = chunks[0]
                    binding.lblSec.text = chunks[1]
                }
                3 -> {
                    binding.txtHrs.visibility = View.VISIBLE
                    binding.txtMin.visibility = View.VISIBLE
                    binding.txtSec.visibility = View.VISIBLE
                    binding.lblHrs.visibility = View.VISIBLE
                    binding.lblMin.visibility = View.VISIBLE
                    binding.lblSec.visibility = View.VISIBLE
                    binding.lblHrs.text = chunks[0]
                    binding.lblMin.text = chunks[1]
                    binding.lblSec.text = chunks[2]
                }
            }
        }
    }

    // helper function that applies filter logic based on
    // the current selected index passed through.
    private fun applyFilter(filterIndex: Int) {
        // Each case sets lifetime and, except case 0, both range strings before reloading, so the
        // loaders read a consistent state.
        when (filterIndex) {
            0 -> {
                this.lifetime = true
                loadStatistics()
            }
            1 -> {
                this.lifetime = false
                val calendar = getToday()
                // setStartOfDay also moves to day 1. Setting DAY_OF_YEAR to that minimum, 1, then
                // gives January 1 at 00:00:00.
                setStartOfDay(calendar)
                calendar[Calendar.DAY_OF_YEAR] = calendar.getActualMinimum(Calendar.DAY_OF_MONTH)
                startDate = formatDate(calendar)
                // The last day of January at 23:59:59.999 is moved to December by the maximum
                // MONTH index, giving December 31 23:59:59 once formatted.
                setEndOfDay(calendar)
                calendar[Calendar.MONTH] = calendar.getActualMaximum(Calendar.MONTH)
                endDate = formatDate(calendar)
                loadStatistics()
            }
            2 -> {
                this.lifetime = false
                val calendar = getToday()
                // This range covers the whole current month, for example day 1 00:00:00 to day 30
                // 23:59:59 in a 30-day month.
                setStartOfDay(calendar)
                startDate = formatDate(calendar)
                val calendarEnd = getToday()
                setEndOfDay(calendarEnd)
                endDate = formatDate(calendarEnd)
                loadStatistics()
            }
            3 -> {
                val calendar = getToday()
                // Going back one month clamps the day, for example 31 March to the end of
                // February. The helpers below then cover that whole month.
                calendar.add(Calendar.MONTH, -1)
                setStartOfDay(calendar)
                startDate = formatDate(calendar)
                setEndOfDay(calendar)
                endDate = formatDate(calendar)
                lifetime = false
                val dateRange = startDate + " " + endDate
                loadStatistics()
            }
        }
    }

    private fun styleStatisticsText() {
        // Throws if the theme color is not a parseable color string. Every stat value and time
        // label below shares that color.
        val customFont =
            ResourcesCompat.getFont(mContext, R.font.fakt_black)
        binding.incLblTotalPoints.statValue.setTextColor(Color.parseColor(App.settings!!.theme.backgroundColor))
        binding.incLblTotalPoints.gameType.setTypeface(customFont)
        binding.firstStatistic.statValue.setTextColor(Color.parseColor(App.settings!!.theme.backgroundColor))
        binding.thirdStatistic.statValue.setTextColor(Color.parseColor(App.settings!!.theme.backgroundColor))
        binding.sixthStatistic.statValue.setTextColor(Color.parseColor(App.settings!!.theme.backgroundColor))
        binding.fourthStatistic.statValue.setTextColor(Color.parseColor(App.settings!!.theme.backgroundColor))
        binding.secondStatistic.statValue.setTextColor(Color.parseColor(App.settings!!.theme.backgroundColor))

        binding.lblHrs.setTextColor(Color.parseColor(App.settings!!.theme.backgroundColor))
        binding.txtHrs.setTextColor(Color.parseColor(App.settings!!.theme.backgroundColor))

        binding.lblMin.setTextColor(Color.parseColor(App.settings!!.theme.backgroundColor))
        binding.txtMin.setTextColor(Color.parseColor(App.settings!!.theme.backgroundColor))

        binding.lblSec.setTextColor(Color.parseColor(App.settings!!.theme.backgroundColor))
        binding.txtSec.setTextColor(Color.parseColor(App.settings!!.theme.backgroundColor))
    }

    // converts a date string given by the calendar statistics into a Date
    // so the calendar can show which dates have games played.
    private fun parseSelectedDate(date: String) {

        // The pattern is parsed in the default time zone, so the result is local midnight, the
        // same instant the day binder builds from atStartOfDay.
        val dateFormat = createDateFormat()

        val dateFormatted = dateFormat.parse(date) as Date

        selectedDates.add(dateFormatted)
    }

    // sets the max calendar date to the last day of the current month.
    private fun setMaxCalendarDate() {
        maxCalendarDate = Calendar.getInstance()
        // In a 30-day month this sets day 30 and keeps the current time. The last day at midnight
        // is then still before this bound, so it can be highlighted.
        maxCalendarDate[Calendar.DAY_OF_MONTH] = maxCalendarDate.getActualMaximum(Calendar.DATE)
    }

    // sets the min calendar date to the first day of the month 3 months ago.
    private fun setMinCalendarDate() {
        minCalendarDate = Calendar.getInstance()
        minCalendarDate.add(Calendar.MONTH, -3)
        // For example, from May this gives February 1 at the current time of day.
        minCalendarDate[Calendar.DAY_OF_MONTH] = minCalendarDate.getActualMinimum(Calendar.DATE)
    }

    /**
     * Moves the Calendar to day 1 of its month at 00:00:00.000, not just the start of its current
     * day.
     */
    private fun setStartOfDay(calendar: Calendar) {
        calendar[Calendar.DAY_OF_MONTH] = calendar.getActualMinimum(Calendar.DAY_OF_MONTH)
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
    }

    /**
     * Moves the Calendar to the last day of its month at 23:59:59.999. In February of a leap year
     * that is day 29.
     */
    private fun setEndOfDay(calendar: Calendar) {
        calendar[Calendar.DAY_OF_MONTH] = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        calendar[Calendar.HOUR_OF_DAY] = 23
        calendar[Calendar.MINUTE] = 59
        calendar[Calendar.SECOND] = 59
        calendar[Calendar.MILLISECOND] = 999
    }

    // shows an api error dialog while the fragment is attached to an activity.
    private fun showErrorDialog(message: String) {
        // When detached, the error is dropped rather than shown.
        activity ?: return
        val dialogHelper =
            DialogHelper.getInstance()
        dialogHelper.showDialog(
            mContext,
            DialogHelper.DialogType.API_ERROR,
            message,
            DialogCallback()
        )
    }

    // sets the pull down to refresh icon spinner visibility.
    private fun setRefreshing(refreshing: Boolean) {
        // Requires binding to be initialized, so it only works once onCreateView has run.
        binding.swipeToRefresh.isRefreshing = refreshing
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fragment lifecycle calls onAttach before onCreateView, which is what lets onCreateView
        // use mContext.
        mContext = context
    }

    /**
     * Both button handlers are empty, so the error dialog only informs the user.
     */
    private class DialogCallback : DialogHelper.DialogCallback() {
        override fun onPositiveClick() {}
        override fun onNegativeClick() {}
    }
}
