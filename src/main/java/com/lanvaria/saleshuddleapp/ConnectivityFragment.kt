package com.lanvaria.saleshuddleapp

import android.content.IntentFilter
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.lanvaria.saleshuddleapp.network.ConnectivityChangeReceiver
import com.lanvaria.saleshuddleapp.utils.NetworkConstants

/**
 * The Fragment twin of ConnectivityDialogFragment: the receiver is registered on the host activity,
 * tied to this fragment's resume and pause. Pager pages also hear when they become visible.
 */
open class ConnectivityFragment : Fragment(), ConnectivityChangeReceiver.ConnectivityListener {
    lateinit var receiver: ConnectivityChangeReceiver
    lateinit var intentFilter: IntentFilter

    /**
     * Connectivity changes are ignored by default; subclasses override this to react.
     */
    override fun onConnectivityChanged(isConnected: Boolean) {}

    /**
     * Called when a pager shows or hides this page; subclasses override this to react.
     */
    open fun onUserVisibilityChanged(isVisible: Boolean) {}

    @Suppress("DEPRECATION")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        onUserVisibilityChanged(isVisibleToUser)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intentFilter = IntentFilter()
        intentFilter.addAction(NetworkConstants.connectivityAction)
        receiver = ConnectivityChangeReceiver(this)
    }

    override fun onPause() {
        super.onPause()
        try {
            activity?.unregisterReceiver(receiver)
        } catch (e: IllegalArgumentException) {
            // receiver was not registered
        }
    }

    override fun onResume() {
        super.onResume()
        activity?.registerReceiver(receiver, intentFilter)
    }
}
