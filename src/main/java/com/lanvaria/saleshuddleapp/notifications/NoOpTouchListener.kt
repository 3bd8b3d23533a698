/*
 * Touch listener that never consumes events: it returns false, so every touch passes on to the
 * view's normal handling.
 */
package com.lanvaria.saleshuddleapp.notifications

import android.view.MotionEvent
import android.view.View

internal object NoOpTouchListener : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean = false
}
