package com.lanvaria.saleshuddleapp.utils

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lanvaria.saleshuddleapp.ViewIds
import com.kizitonwose.calendarview.ui.ViewContainer

/**
 * Looks up the weekday labels, month header and arrows once, when the container is created. Each
 * ID must exist in the header layout, or construction fails on a null view.
 */
class DaysHeaderViewHolder(view: View) : ViewContainer(view) {
    val sunView: TextView = view.findViewById(ViewIds.sun)
    val monView: TextView = view.findViewById(ViewIds.mon)
    val tueView: TextView = view.findViewById(ViewIds.tue)
    val wedView: TextView = view.findViewById(ViewIds.wed)
    val thuView: TextView = view.findViewById(ViewIds.thu)
    val friView: TextView = view.findViewById(ViewIds.fri)
    val satView: TextView = view.findViewById(ViewIds.sat)
    val headerText: TextView = view.findViewById(ViewIds.calendarHeaderText)
    val leftArrowView: ImageView = view.findViewById(ViewIds.leftArrow)
    val rightArrowView: ImageView = view.findViewById(ViewIds.rightArrow)

}
