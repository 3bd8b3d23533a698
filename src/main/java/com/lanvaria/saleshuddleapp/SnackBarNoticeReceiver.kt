/*
 * Broadcast receiver whose onReceive ignores every intent it gets.
 */
package com.lanvaria.saleshuddleapp

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class SnackBarNoticeReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
    }
}
