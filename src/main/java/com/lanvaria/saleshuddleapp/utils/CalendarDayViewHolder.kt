package com.lanvaria.saleshuddleapp.utils

import android.view.View
import android.widget.TextView
import com.lanvaria.saleshuddleapp.ViewIds
import com.kizitonwose.calendarview.ui.ViewContainer

/**
 * Holds the text view of one calendar day cell (layout calendar_day_layout), looked up once when
 * the container is created.
 */
class CalendarDayViewHolder(view: View) : ViewContainer(view) {
    val dayCellView: TextView = view.findViewById(ViewIds.calendarDayText)
}
