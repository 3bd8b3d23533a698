// stand-in for the calendar view library 1.x: month stepping helpers.
package com.kizitonwose.calendarview.utils

import java.time.YearMonth

val YearMonth.next: YearMonth
    get() = plusMonths(1)

val YearMonth.previous: YearMonth
    get() = minusMonths(1)
