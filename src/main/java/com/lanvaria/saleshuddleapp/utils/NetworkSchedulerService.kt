/*
 * Forwards connectivity changes as local broadcasts while a scheduled job runs. onCreate builds
 * the receiver with this service as its listener. onStartJob registers it for connectivity-change
 * broadcasts and onStopJob unregisters it, so onStartJob must come first. Each change reaches
 * onNetworkChanged, which republishes the availability flag to in-process listeners.
 */
package com.lanvaria.saleshuddleapp.utils

import android.app.Service
import android.app.job.JobParameters
import android.app.job.JobService
import android.content.Intent
import android.content.IntentFilter
import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.lanvaria.saleshuddleapp.App

class NetworkSchedulerService : JobService(), AppNetworkChangeReceiver.NetworkChangeListener {
    private var networkReceiver: AppNetworkChangeReceiver? = null


    companion object {
        private val TAG = NetworkSchedulerService::class.java.simpleName
    }

    override fun onNetworkChanged(isNetworkAvailable: Boolean) {
        val networkAvailableIntent = Intent(App.networkAvailableAction)
        networkAvailableIntent.putExtra(App.networkAvailableKey, isNetworkAvailable)
        // The same flag is sent under both the App key and the literal "key".
        networkAvailableIntent.putExtra("key", isNetworkAvailable)
        LocalBroadcastManager.getInstance(this).sendBroadcast(networkAvailableIntent)
    }

    override fun onCreate() {
        super.onCreate()
        Log.i(TAG, "Service created")
        networkReceiver = AppNetworkChangeReceiver(this)

    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        Log.i("Login", "onStartCommand")
        return Service.START_NOT_STICKY
    }

    override fun onStartJob(jobParameters: JobParameters): Boolean {

        Log.i("Login", "onStartJob" + networkReceiver!!)

        this.registerReceiver(
            networkReceiver, IntentFilter(
                "android.net.conn.CONNECTIVITY_CHANGE"
            )
        )
        // Returning true tells the scheduler the job is still running after this method returns,
        // which keeps the receiver registered.
        return true
    }

    override fun onStopJob(jobParameters: JobParameters): Boolean {
        Log.i("Login", "onStopJob")
        this.unregisterReceiver(networkReceiver)
        // Returning true asks the scheduler to reschedule the job.
        return true
    }
}
