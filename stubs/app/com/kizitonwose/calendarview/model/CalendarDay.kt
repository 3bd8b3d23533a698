// stand-in for the calendar view library 1.x: one day cell of a month grid.
package com.kizitonwose.calendarview.model

import java.time.LocalDate

data class CalendarDay(val date: LocalDate, val owner: DayOwner) {
    val day: Int get() = date.dayOfMonth
}
