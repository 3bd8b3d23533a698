// stand-in for the calendar view library 1.x: a month and its grid of weeks (seven days each,
// the days of the neighbouring months filling the first and last week).
package com.kizitonwose.calendarview.model

import java.time.YearMonth

data class CalendarMonth(val yearMonth: YearMonth, val weekDays: List<List<CalendarDay>>) {
    val year: Int get() = yearMonth.year
    /** 1 (January) to 12 (December). */
    val month: Int get() = yearMonth.monthValue
}
