/*
 * Draws a line_divider drawable beneath every child the RecyclerView currently lays out, during
 * onDraw, so the lines are painted under item content. The drawable is loaded once at construction
 * and reused, with its bounds reset for each child before drawing.
 */
package com.lanvaria.saleshuddleapp.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lanvaria.SaleshuddleApp.R

class LineDividerDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private val divider: Drawable

    init {
        divider = context.resources.getDrawable(R.drawable.line_divider)
    }

    override fun onDraw(canvas: Canvas,  parent: RecyclerView,  state: RecyclerView.State) {
        super.onDraw(canvas, parent, state)
        val left: Int = parent.paddingLeft
        val right: Int = parent.width - parent.paddingRight
        // Draw the divider just below each child, spanning the padded width
        for (i in 0..parent.childCount - 1) {
            val child: View = parent.getChildAt(i)
            val params: RecyclerView.LayoutParams = child.layoutParams as RecyclerView.LayoutParams
            // Offset by the bottom margin so the line sits past the item's margin: bottom 200,
            // margin 8 and a 2px drawable give bounds from 208 to 210.
            val y: Int = child.bottom + params.bottomMargin
            val y2: Int = y + divider.intrinsicHeight

            divider.setBounds(left, y, right, y2);
            divider.draw(canvas);

            }
        }
}
