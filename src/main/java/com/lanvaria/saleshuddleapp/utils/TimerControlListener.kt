package com.lanvaria.saleshuddleapp.utils

interface TimerControlListener {
    fun onStart()
    fun onStop()
    fun onFinished()
}
