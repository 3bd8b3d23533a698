/*
 * Draws colored arcs of a ring by stacking rotated ProgressBar views in the middle of a
 * RelativeLayout. Each call inflates one bar, rotates it to the start angle, sets its progress to
 * the arc's span, tints it and centers it, so several calls build up a segmented ring.
 */
package com.lanvaria.saleshuddleapp.game

import android.content.Context
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.widget.ProgressBar
import android.widget.RelativeLayout
import com.lanvaria.SaleshuddleApp.R

class ProgressRingAdder(private var container: RelativeLayout?) {

    private fun createProgressBar(
        context: Context,
        color: Int,
        startAngle: Int,
        endAngle: Int
    ): ProgressBar {
        val progressBar = LayoutInflater.from(context)
            .inflate(R.layout.border_portion, container, false) as ProgressBar
        progressBar.rotation = startAngle.toFloat()
        // For example, start 90 and end 180 give rotation 90 and progress 90.
        progressBar.progress = (endAngle - startAngle)
        progressBar.progressDrawable.setColorFilter(
            color, PorterDuff.Mode.SRC_ATOP
        )
        val layoutParams = progressBar.layoutParams as RelativeLayout.LayoutParams
        // Centering every bar makes all arcs share one center, which is how the separate segments
        // line up into a single ring.
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)
        progressBar.layoutParams = layoutParams
        return progressBar
    }

    fun addProgressBar(context: Context, color: Int, startAngle: Int, endAngle: Int) {
        val progressBar = createProgressBar(context, color, startAngle, endAngle)
        container!!.addView(progressBar)
    }
}
