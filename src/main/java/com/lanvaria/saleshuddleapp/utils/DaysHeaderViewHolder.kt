/*
 * Holds the calendar header's views, namely seven weekday labels, a month-year title and two
 * arrows, all looked up once by id.
 */
package com.lanvaria.saleshuddleapp.utils

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lanvaria.saleshuddleapp.ViewIds
import com.kizitonwose.calendarview.ui.ViewContainer

/**
 * Subclasses ViewContainer so the calendar library can reuse these found views instead of
 * searching the layout again.
 */
class DaysHeaderViewHolder(view: View) : ViewContainer(view) {
    val sun: TextView = view.findViewById(ViewIds.sun)
    val mon: TextView = view.findViewById(ViewIds.mon)
    val tue: TextView = view.findViewById(ViewIds.tue)
    val wed: TextView = view.findViewById(ViewIds.wed)
    val thu: TextView = view.findViewById(ViewIds.thu)
    val fri: TextView = view.findViewById(ViewIds.fri)
    val sat: TextView = view.findViewById(ViewIds.sat)
    val monthYearHeader: TextView = view.findViewById(ViewIds.calendarHeaderText)
    val leftArrow: ImageView = view.findViewById(ViewIds.leftArrow)
    val rightArrow: ImageView = view.findViewById(ViewIds.rightArrow)

}
