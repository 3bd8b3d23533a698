/*
 * Gives every RecyclerView item the same pixel inset on all four sides; the secondary constructor
 * turns a dimension resource into pixels.
 */
package com.lanvaria.saleshuddleapp.utils

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration( private val spacing: Int) : RecyclerView.ItemDecoration() {
    constructor( context: Context,  @DimenRes dimenRes: Int) : this( context.resources.getDimensionPixelSize(dimenRes))

     override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // Insets add up between neighbours, so a spacing of 8 leaves a 16px gap between items.
        outRect.set(spacing, spacing, spacing, spacing)
    }

}
