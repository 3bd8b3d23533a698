package com.dorvovo.util

import android.util.Patterns
import android.view.View

object Utility {

    /** Sets the view's alpha from one value to the other, fading when animate is true. */
    fun setAlpha(animate: Boolean, view: View, from: Float, to: Float) {
        view.alpha = from
        if (animate) view.animate().alpha(to).setDuration(300).start() else view.alpha = to
    }

    fun isEmailValid(email: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(email).matches()
}
