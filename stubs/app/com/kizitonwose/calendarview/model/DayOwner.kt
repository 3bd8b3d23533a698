// stand-in for the calendar view library 1.x: which month a day cell of a month grid belongs to.
package com.kizitonwose.calendarview.model

enum class DayOwner {
    PREVIOUS_MONTH,
    THIS_MONTH,
    NEXT_MONTH
}
