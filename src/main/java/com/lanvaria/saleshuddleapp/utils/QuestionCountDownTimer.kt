/*
 * Counts down a question's time, posting ticks through a Handler on the creating thread's looper
 * and reporting whole seconds left to a QuestionTimerListener. stop() sets isPaused and cancels
 * the pending tick. start() clears the flag and continues from the current remainingMillis, so a
 * stop followed by a start resumes. start must run before stop, because tickRunnable is lateinit.
 */
package com.lanvaria.saleshuddleapp.utils

import android.os.Handler

class QuestionCountDownTimer(var remainingMillis: Long, val intervalMillis: Long, val listener: QuestionTimerListener) {
    lateinit var tickRunnable: Runnable
    val handler: Handler = Handler()
    var isPaused = false
        private set

    interface QuestionTimerListener {
        fun onTick(timeLeft: Long)
    }

    fun start() {
        isPaused = false
        val initialDelay = intervalMillis
        // Trace with 10000 and 1000: onTick(10) fires now, then 9 down to 1 once each second, then
        // onTick(0) once when remainingMillis reaches 0, with no further posts.
        listener.onTick(remainingMillis / 1000)
        remainingMillis -= intervalMillis
        tickRunnable = object : Runnable {
            override fun run() {
                if (isPaused) return
                if (remainingMillis <= 0) {
                    listener.onTick(0)
                    return
                }
                val billis=remainingMillis / 1000
                listener.onTick(billis)
                val remainingText = billis.toString() + " seconds remain"
                remainingMillis -= intervalMillis
                handler.postDelayed(this, intervalMillis)
            }
        }
        handler.postDelayed(tickRunnable, initialDelay)
    }

    fun stop() {
        if (!isPaused){
            isPaused = true
            handler.removeCallbacks(tickRunnable)
        }

    }

}
