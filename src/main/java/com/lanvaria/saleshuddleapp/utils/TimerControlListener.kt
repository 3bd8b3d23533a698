/*
 * Callbacks for a timer starting, stopping and finishing.
 */
package com.lanvaria.saleshuddleapp.utils

interface TimerControlListener {
    fun onTimerStart()
    fun onTimerStop()
    fun onFinished()
}
