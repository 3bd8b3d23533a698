package com.lanvaria.saleshuddleapp.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.lanvaria.saleshuddleapp.network.NetworkStatusProvider

/**
 * Reports every connectivity broadcast to the listener as available or not (NetworkSchedulerService
 * registers it for the connectivity action while its job runs).
 */
class AppNetworkChangeReceiver(private val listener: NetworkChangeListener) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val status = NetworkStatusProvider.getConnectivityStatus(context)
        listener.onNetworkChanged(!status.contentEquals(notConnectedType))
    }

    interface NetworkChangeListener {
        fun onNetworkChanged(isNetworkAvailable: Boolean)
    }
}
