/*
 * Dialog fragment base that delivers connectivity changes to itself: it builds a receiver for the
 * connectivity action in onCreate, registers it on the host activity in onResume, unregisters it
 * in onPause, and calls releaseContent whenever its view is destroyed.
 */
package com.lanvaria.saleshuddleapp

import android.app.DialogFragment
import android.content.IntentFilter
import android.os.Bundle
import com.lanvaria.saleshuddleapp.network.ConnectivityChangeReceiver
import com.lanvaria.saleshuddleapp.utils.NetworkConstants

open class ConnectivityDialogFragment : DialogFragment(), ConnectivityChangeReceiver.ConnectivityListener {
    lateinit var receiver: ConnectivityChangeReceiver
    lateinit var intentFilter: IntentFilter

    /**
     * The default ignores changes; subclasses override it to react.
     */
    override fun onConnectivityChanged(isConnected: Boolean) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intentFilter = IntentFilter()
        intentFilter.addAction(NetworkConstants.connectivityAction)
        receiver = ConnectivityChangeReceiver(this)
    }

    override fun onPause() {
        super.onPause()
        // Must unregister from the same host activity that registered it in onResume.
        activity!!.unregisterReceiver(receiver)
    }

    override fun onResume() {
        super.onResume()
        activity!!.registerReceiver(receiver, intentFilter)
    }
    /**
     * Called whenever the view is destroyed; subclasses override it to release what they hold.
     */
    open fun releaseContent() {
    }
    override fun onDestroyView() {
        super.onDestroyView()
        releaseContent()
    }
}
