/*
 * Checks how the home screen behaves when the connection drops and returns, and how the network
 * job reports each change as a local broadcast. Every change goes through network. It first sets
 * the active network on the shadow ConnectivityManager and only then sends the system connectivity
 * broadcast, so any receiver that queries the manager sees the new state. The @After hook puts a
 * connected network back, so a test that ends offline cannot leave the next test without a
 * network. In the job test, listen must be registered before any change is made, or the early
 * broadcasts would be missed.
 */
package com.lanvaria.saleshuddleapp.more

import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Parcel
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.lanvaria.SaleshuddleApp.R
import com.lanvaria.saleshuddleapp.App
import com.lanvaria.saleshuddleapp.core.CoreTest
import org.junit.After
import org.robolectric.RuntimeEnvironment
import com.lanvaria.saleshuddleapp.leaderboard.AllLeaderBoardFragment
import com.lanvaria.saleshuddleapp.utils.NetworkSchedulerService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo

/** The connection drops and comes back while the player is on the home screen. */
class ConnectivityTest : CoreTest() {

    /** The local "network available" broadcasts the app sends, as their isNetworkAvailable extras. */
    private val signals = mutableListOf<Boolean>()

    /**
     * Registers with LocalBroadcastManager rather than the system, so only in-process broadcasts
     * carrying the app's action are recorded. A broadcast without the extra is recorded as false.
     */
    private fun listen(context: Context) {
        LocalBroadcastManager.getInstance(context).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(c: Context, intent: Intent) {
                signals.add(intent.getBooleanExtra(App.networkAvailableKey, false))
            }
        }, IntentFilter(App.networkAvailableAction))
    }

    private fun online(context: Context, online: Boolean) {
        // Online is modelled as a connected Wi-Fi NetworkInfo. Offline sets null as the active
        // network, which is how a device with no network appears to ConnectivityManager.
        val info = if (online) ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) else null
        shadowOf(context.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(info)
    }

    /** The device goes off or on line and the system tells the app so. */
    private fun network(context: Context, online: Boolean) {
        online(context, online)
        // Sent after the state change, so a receiver that asks the manager in onReceive already
        // gets the new answer.
        context.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        settle(300)
    }

    @After
    fun backOnline() = online(RuntimeEnvironment.getApplication(), true)

    @Test
    fun offlineRefreshShowsNoNetworkAndReconnectReloads() {
        val home = startSignedIn().get()
        val board = home.supportFragmentManager.fragments.filterIsInstance<AllLeaderBoardFragment>().first()
        // Request counts are taken here, after startup has loaded its own data, so the assertions
        // below compare against this point and not against zero.
        val configs = count("GET /app-configs/android/app-config.json")
        val boards = count("GET /api/rest/v1.5/get_leaderboard/")

        network(home, false)
        board.onRefresh() // pull to refresh while offline
        val noNetwork = dialog()
        assertEquals(home.getString(R.string.no_internet_connectivity), shadowOf(noNetwork).message.toString())
        // An unchanged count means the offline refresh sent no leaderboard request at all.
        assertEquals(boards, count("GET /api/rest/v1.5/get_leaderboard/"))

        network(home, true)
        // Reconnecting must reload both the config and the leaderboard. The wait ends only when
        // both counts have passed their baselines.
        waitFor { count("GET /app-configs/android/app-config.json") > configs && count("GET /api/rest/v1.5/get_leaderboard/") > boards }
        settle()
        assertFalse(noNetwork.isShowing)
    }

    @Test
    fun networkJobBroadcastsAvailability() {
        val home = startSignedIn().get()
        listen(home)
        // single() also checks that startup scheduled exactly one job.
        val job = home.getSystemService(JobScheduler::class.java).allPendingJobs.single()
        assertEquals(NetworkSchedulerService::class.java.name, job.service.className)

        val service = Robolectric.buildService(NetworkSchedulerService::class.java).create().get()
        // An empty Parcel gives a blank JobParameters. The service only receives it and hands it
        // back, so its contents do not matter here.
        val params = JobParameters.CREATOR.createFromParcel(Parcel.obtain())
        assertTrue(service.onStartJob(params))
        network(home, false)
        network(home, true)
        // One broadcast is expected for each transition, in order: off, then on.
        assertEquals(listOf(false, true), signals)
        service.onStopJob(params)
        // After onStopJob, a further change must broadcast nothing, so the list stays at its two
        // entries.
        network(home, false)
        assertEquals(listOf(false, true), signals)
    }
}
