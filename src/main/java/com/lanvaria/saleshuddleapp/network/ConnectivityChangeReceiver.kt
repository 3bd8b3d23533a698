/*
 * Turns connectivity broadcasts into listener callbacks. A lost connection is reported on every
 * broadcast that finds no network, while a restored one is reported only once, and only after a
 * loss.
 */
package com.lanvaria.saleshuddleapp.network

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

import com.lanvaria.saleshuddleapp.utils.notConnectedType

class ConnectivityChangeReceiver(private val listener: ConnectivityListener) : BroadcastReceiver() {

    // Set when the connection drops, so a reconnection is reported only after a loss.
    private var wasDisconnected = false

    override fun onReceive(context: Context, intent: Intent) {
        val status = NetworkStatusProvider.getConnectivityStatus(context)
        Log.e("Receiver ", "" + status)
        // wasDisconnected starts as false, so a first broadcast that arrives while the device is
        // connected reports nothing.
        if (status.contentEquals(notConnectedType)) {
            Log.e("Receiver ", "not connection")
            wasDisconnected = true
            listener.onConnectivityChanged(false)
        } else {
            if (wasDisconnected) {
                wasDisconnected = false
                listener.onConnectivityChanged(true)
                Log.e("Receiver ", "connected to internet")
            }
        }
    }

    interface ConnectivityListener {
        fun onConnectivityChanged(isConnected: Boolean)
    }
}
