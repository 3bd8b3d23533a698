/*
 * Group click listener that consumes every click so that groups stay fixed.
 */
package com.lanvaria.saleshuddleapp.profile

import android.view.View
import android.widget.ExpandableListView

internal object CalenderDetailsGroupClickListener : ExpandableListView.OnGroupClickListener {
        override fun onGroupClick(
            parent: ExpandableListView?,
            v: View?,
            groupPosition: Int,
            id: Long
        ): Boolean {
            // Returning true marks the click as handled, which suppresses the list's default
            // expand and collapse toggle.
            return true
        }
    }
