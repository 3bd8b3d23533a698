// stand-in for the calendar view library 1.x: holds the views of a day cell or a month header.
package com.kizitonwose.calendarview.ui

import android.view.View

open class ViewContainer(val view: View)
