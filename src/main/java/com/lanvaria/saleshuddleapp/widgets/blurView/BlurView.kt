package com.lanvaria.saleshuddleapp.widgets.blurView

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Covers what lies behind it with a frosted, translucent overlay (a plain stand-in for a real blur,
 * which would need RenderScript). While visible it takes the touches meant for the views below.
 */
class BlurView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    private var overlayColor = Color.argb(200, 255, 255, 255)

    init {
        setWillNotDraw(false)
        isClickable = true
    }

    fun setOverlayColor(color: Int) {
        overlayColor = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawColor(overlayColor)
        super.onDraw(canvas)
    }
}
