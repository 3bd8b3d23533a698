package com.lanvaria.saleshuddleapp.contest

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lanvaria.saleshuddleapp.AppTest

/** Base of the contest and notification tests. */
abstract class ContestAreaTest : AppTest() {

    /** The row at [position] of a list, laid out as a 1080 x 2400 screen would. */
    fun row(list: RecyclerView, position: Int): View {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 2400)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }
}
