/*
 * Builds an error result from a code and message, but swaps in a fixed no-network code when a
 * client context is registered on HuddleApi and the device is offline. The check runs once, inside
 * init, so the code reflects connectivity at construction time.
 */
package com.dorvovo.responce

import android.content.Context
import android.net.ConnectivityManager
import com.dorvovo.HuddleApi

class HuddleError(messageCode:Int,errorMessage:String) {

    var messageCode=0
    var message=""
    var success=false

    init {
        message=""
        if( HuddleApi.mClientContext!=null){
            if(checkInternet(HuddleApi.mClientContext!!)) {
                this.messageCode = messageCode
                this.message = errorMessage
            }else{
                // special code reported when the device has no network connection
                this.messageCode=1234567
                this.message=errorMessage
            }
        }else {
            this.messageCode = messageCode
            this.message = errorMessage
        }
    }

    /**
     * Returns true only if an active network exists and reports connected or connecting; no active
     * network counts as offline.
     */
    fun checkInternet(context: Context): Boolean {
        var checkInternetConnection=false
        val cm = context
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = cm.activeNetworkInfo
        checkInternetConnection=activeNetwork != null && activeNetwork.isConnectedOrConnecting
        return checkInternetConnection
    }
}
