package com.lanvaria.saleshuddleapp.widgets

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.TextView

/**
 * Counts down in a TextView: shows startCount, startCount - 1 … 1, one number a second, playing the
 * animation on the view with each number, then tells the listener it has finished.
 */
class CountDownAnimation(private val textView: TextView, private var startCount: Int) {

    interface CountDownAnimationListener {
        fun onCountDownFinished(animation: CountDownAnimation)
    }

    private var animation: Animation = AlphaAnimation(1.0f, 0.0f)
    private var listener: CountDownAnimationListener? = null
    private var currentCount = 0
    private val handler = Handler(Looper.getMainLooper())

    private val countDown = object : Runnable {
        override fun run() {
            if (currentCount > 0) {
                textView.text = currentCount.toString()
                textView.startAnimation(animation)
                currentCount--
                handler.postDelayed(this, 1000)
            } else {
                textView.clearAnimation()
                listener?.onCountDownFinished(this@CountDownAnimation)
            }
        }
    }

    fun setCountDownListener(listener: CountDownAnimationListener) {
        this.listener = listener
    }

    /**
     * Played once per number; it runs for one second at most.
     */
    fun setAnimation(animation: Animation) {
        this.animation = animation
        if (animation.duration == 0L || animation.duration > 1000) {
            animation.duration = 1000
        }
    }

    fun setStartCount(count: Int) {
        startCount = count
    }

    fun start() {
        handler.removeCallbacks(countDown)
        textView.visibility = View.VISIBLE
        currentCount = startCount
        handler.post(countDown)
    }

    fun cancel() {
        handler.removeCallbacks(countDown)
        textView.clearAnimation()
    }
}
