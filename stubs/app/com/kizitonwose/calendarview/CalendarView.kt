// stand-in for the calendar view library 1.x: a horizontally paged list of months, each drawn as a
// month header plus a grid of seven-day weeks whose day cells are made and bound by dayBinder.
// The cell and header layouts come from the app attributes cv_dayViewResource and
// cv_monthHeaderResource of the layout tag.
package com.kizitonwose.calendarview

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.CalendarMonth
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.ui.DayBinder
import com.kizitonwose.calendarview.ui.MonthHeaderFooterBinder
import com.kizitonwose.calendarview.ui.ViewContainer
import java.time.DayOfWeek
import java.time.YearMonth

open class CalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /** Setting a binder redraws the months already shown. */
    var dayBinder: DayBinder<*>? = null
        set(value) {
            field = value
            notifyCalendarChanged()
        }

    var monthHeaderBinder: MonthHeaderFooterBinder<*>? = null
        set(value) {
            field = value
            notifyCalendarChanged()
        }

    private val dayViewResource = layoutAttribute(attrs, "cv_dayViewResource")
    private val monthHeaderResource = layoutAttribute(attrs, "cv_monthHeaderResource")
    private val monthLayoutManager = LinearLayoutManager(context, HORIZONTAL, false)
    private var months: List<CalendarMonth> = emptyList()

    init {
        layoutManager = monthLayoutManager
        // Snaps one month per swipe. The library's default scroll mode is continuous, and it pages
        // only when `cv_scrollMode` is set to paged.
        PagerSnapHelper().attachToRecyclerView(this)
        adapter = MonthAdapter()
    }

    private fun layoutAttribute(attrs: AttributeSet?, name: String): Int {
        val attrId = context.resources.getIdentifier(name, "attr", context.packageName)
        // A missing `cv_dayViewResource` gives 0 here, so months are drawn without day cells. The
        // library instead fails during construction when that attribute is not set.
        if (attrs == null || attrId == 0) return 0
        val values = context.obtainStyledAttributes(attrs, intArrayOf(attrId))
        try {
            return values.getResourceId(0, 0)
        } finally {
            values.recycle()
        }
    }

    /**
     * Builds the months from startMonth to endMonth (both included) off the main thread, shows
     * them, then runs completion on the main thread.
     */
    fun setupAsync(
        startMonth: YearMonth,
        endMonth: YearMonth,
        firstDayOfWeek: DayOfWeek,
        completion: (() -> Unit)? = null
    ) {
        val mainHandler = Handler(Looper.getMainLooper())
        Thread {
            val built = buildMonths(startMonth, endMonth, firstDayOfWeek)
            mainHandler.post {
                months = built
                notifyCalendarChanged()
                completion?.invoke()
            }
        }.start()
    }

    private fun buildMonths(start: YearMonth, end: YearMonth, firstDayOfWeek: DayOfWeek): List<CalendarMonth> {
        val result = ArrayList<CalendarMonth>()
        var yearMonth = start
        while (!yearMonth.isAfter(end)) {
            val firstDay = yearMonth.atDay(1)
            val lastDay = yearMonth.atEndOfMonth()
            // Days of the previous month fill the first week up to day 1.
            var date = firstDay.minusDays(((firstDay.dayOfWeek.value - firstDayOfWeek.value + 7) % 7).toLong())
            val weeks = ArrayList<List<CalendarDay>>()
            while (!date.isAfter(lastDay)) {
                val week = ArrayList<CalendarDay>(7)
                repeat(7) {
                    val owner = when {
                        date.isBefore(firstDay) -> DayOwner.PREVIOUS_MONTH
                        date.isAfter(lastDay) -> DayOwner.NEXT_MONTH
                        else -> DayOwner.THIS_MONTH
                    }
                    week.add(CalendarDay(date, owner))
                    date = date.plusDays(1)
                }
                weeks.add(week)
            }
            result.add(CalendarMonth(yearMonth, weeks))
            yearMonth = yearMonth.plusMonths(1)
        }
        return result
    }

    /** The month at the start of the visible area, or null before setup. */
    fun findFirstVisibleMonth(): CalendarMonth? =
        months.getOrNull(monthLayoutManager.findFirstVisibleItemPosition())

    /** Shows the given month; a month outside the set range is ignored. */
    fun scrollToMonth(month: YearMonth) {
        val position = months.indexOfFirst { it.yearMonth == month }
        if (position != -1) {
            scrollToPosition(position)
        }
    }

    /** Binds every month again, e.g. after the data the binders read has changed. */
    fun notifyCalendarChanged() {
        adapter?.notifyDataSetChanged()
    }

    private class MonthHolder(val root: LinearLayout) : RecyclerView.ViewHolder(root) {
        var headerContainer: ViewContainer? = null
        val weeks = LinearLayout(root.context).apply { orientation = LinearLayout.VERTICAL }
    }

    @Suppress("UNCHECKED_CAST")
    private inner class MonthAdapter : RecyclerView.Adapter<MonthHolder>() {

        override fun getItemCount(): Int = months.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MonthHolder {
            val root = LinearLayout(parent.context)
            root.orientation = LinearLayout.VERTICAL
            root.layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            val holder = MonthHolder(root)
            if (monthHeaderResource != 0) {
                val header = LayoutInflater.from(parent.context).inflate(monthHeaderResource, root, false)
                root.addView(header)
            }
            root.addView(holder.weeks)
            return holder
        }

        override fun onBindViewHolder(holder: MonthHolder, position: Int) {
            val month = months[position]
            val headerBinder = monthHeaderBinder as MonthHeaderFooterBinder<ViewContainer>?
            if (monthHeaderResource != 0 && headerBinder != null) {
                val container = holder.headerContainer ?: headerBinder.create(holder.root.getChildAt(0))
                holder.headerContainer = container
                headerBinder.bind(container, month)
            }
            holder.weeks.removeAllViews()
            val binder = dayBinder as DayBinder<ViewContainer>?
            if (dayViewResource == 0 || binder == null) return
            val inflater = LayoutInflater.from(holder.root.context)
            for (week in month.weekDays) {
                val row = LinearLayout(holder.root.context)
                row.orientation = LinearLayout.HORIZONTAL
                for (day in week) {
                    val cell: View = inflater.inflate(dayViewResource, row, false)
                    val height = cell.layoutParams?.height ?: ViewGroup.LayoutParams.WRAP_CONTENT
                    row.addView(cell, LinearLayout.LayoutParams(0, height, 1f))
                    // A new container is created for every day cell on every bind, and the cells
                    // are inflated again each time. The library creates day containers once per
                    // view holder and only binds them on later passes.
                    binder.bind(binder.create(cell), day)
                }
                holder.weeks.addView(row)
            }
        }
    }
}
