/*
 * Reports the device's current connection as a label, read from the active network of the system
 * ConnectivityManager.
 */
package com.lanvaria.saleshuddleapp.network

import android.content.Context
import android.net.ConnectivityManager
import com.lanvaria.saleshuddleapp.utils.NetworkConstants
import com.lanvaria.saleshuddleapp.utils.notConnectedType

object NetworkStatusProvider {

    /** The type of the active connection: wifi, mobile, or notConnectedType when offline. */
    fun getConnectivityStatus(context: Context): String {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = cm.activeNetworkInfo
        // No active network, or one that is not yet connected, counts as offline.
        if (activeNetwork == null || !activeNetwork.isConnected) return notConnectedType
        // Every connected type other than wifi, ethernet included, is labelled mobile.
        return if (activeNetwork.type == ConnectivityManager.TYPE_WIFI) NetworkConstants.wifiType else NetworkConstants.mobileType
    }
}
