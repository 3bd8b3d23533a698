/*
 * Tests the notifications tab: the unseen-count badge, opening each kind of notification,
 * swipe-to-mark-read, clear all, refresh, a push message and device-token registration. The list
 * shows four rows: 0 is a leaderboard update that is already seen, 1 is a contest notification
 * (n3), 2 is a new game, and 3 is a broadcast (n1). The badge counts the unseen ones: n1, n2 and
 * n3. Each action that marks a row seen is checked three ways, against the server's seen flag, the
 * set_seen_notification request count and the badge text. The push and token tests build
 * FCMMessagingService directly with Robolectric and call its callbacks themselves.
 */
package com.lanvaria.saleshuddleapp.notifications

import android.app.AlertDialog
import android.app.NotificationManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import com.google.android.material.tabs.TabLayout
import com.google.firebase.messaging.RemoteMessage
import com.lanvaria.SaleshuddleApp.R
import com.lanvaria.saleshuddleapp.App
import com.lanvaria.saleshuddleapp.ViewIds
import com.lanvaria.saleshuddleapp.contest.ContestActivity
import com.lanvaria.saleshuddleapp.contest.ContestAreaTest
import com.lanvaria.saleshuddleapp.fcm.FCMMessagingService
import com.lanvaria.saleshuddleapp.game.GameProfileActivity
import com.lanvaria.saleshuddleapp.leaderboard.LeaderBoardActivity
import com.lanvaria.saleshuddleapp.splash.SplashActivity
import com.dorvovo.responce.game.Games
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The notifications tab of the home screen, the unseen count, push messages and the device token. */
class NotificationTest : ContestAreaTest() {

    private fun tabs(home: LeaderBoardActivity) = home.findViewById<TabLayout>(ViewIds.leaderboard_activity_tab_layout)

    private fun badge(home: LeaderBoardActivity) =
        tabs(home).getTabAt(LeaderBoardActivity.TAB_NOTIFICATIONS)!!.customView!!.findViewById<TextView>(ViewIds.tab_badge_tv)

    private fun openNotifications(home: LeaderBoardActivity): RecyclerView {
        tabs(home).getTabAt(LeaderBoardActivity.TAB_NOTIFICATIONS)!!.select()
        // Selecting the tab is what loads the list, so the RecyclerView is only looked up after
        // the first-page request (offset 0, 50 items) has gone out.
        waitForRequest("GET /api/rest/v1.5/notification/get_notifications/0/50")
        return fragment(home).requireView().findViewById(ViewIds.notification_fragment_recycle_view)
    }

    private fun fragment(home: LeaderBoardActivity) = home.supportFragmentManager.fragments.filterIsInstance<NotificationFragment>().single()

    private fun title(list: RecyclerView, position: Int) = row(list, position).findViewById<TextView>(ViewIds.notification_item_msg_title_tv).text.toString()

    /**
     * single requires exactly one server notification with that id.
     */
    private fun seen(id: String) = server.state().notifications.single { it.id == id }.seen

    /** Swipes the row at [position] to the left, as a finger would, and taps the "mark as read" button it uncovers. */
    private fun swipeAndMarkRead(list: RecyclerView, position: Int) {
        val item = row(list, position)
        // Touches at the vertical centre of the row, so every event lands on that row.
        val y = (item.top + item.bottom) / 2f
        // An off-screen canvas gives the list a target to draw on. Drawing after each event runs
        // the code that only happens at draw time, such as item decorations, as it would on a
        // screen.
        val canvas = Canvas(Bitmap.createBitmap(1080, 2400, Bitmap.Config.ARGB_8888))
        fun touch(action: Int, x: Float) {
            val now = SystemClock.uptimeMillis()
            // Down time and event time are the same, and metaState is 0. Robolectric only needs
            // consistent coordinates here.
            val event = MotionEvent.obtain(now, now, action, x, y, 0)
            list.dispatchTouchEvent(event)
            event.recycle()
            list.draw(canvas)
        }
        touch(MotionEvent.ACTION_DOWN, 1000f)
        // The finger moves 450 px to the left in four steps, which is enough movement to count as
        // a swipe rather than a tap.
        for (x in listOf(950f, 850f, 700f, 550f)) touch(MotionEvent.ACTION_MOVE, x)
        touch(MotionEvent.ACTION_UP, 550f)
        // Advances the main looper by a second, so the swipe's settle animation finishes before
        // the row is drawn again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        list.draw(canvas)
        // A tap at x=1000, near the right edge, where the swipe uncovered the button.
        touch(MotionEvent.ACTION_DOWN, 1000f)
        touch(MotionEvent.ACTION_UP, 1000f)
    }

    @Test
    fun listNewestFirstAndOpenWhatTheyPointAt() {
        val home = startSignedIn().get()
        // Three of the four fixture notifications are unseen at sign-in.
        assertEquals("3", badge(home).text.toString()) // n1, n2, n3 unseen
        val list = openNotifications(home)
        assertEquals(
            listOf(R.string.lb_updated_title, R.string.contest_live_title, R.string.game_available_title, R.string.broadcast_title).map { home.getString(it) },
            (0..3).map { title(list, it) })

        // The contest one opens its contest, from its details; it is seen now.
        row(list, 1).performClick()
        // A contest notification first fetches the contest details and only then starts
        // ContestActivity with them.
        waitForRequest("GET /api/rest/v2.0/contest/get_contest_details")
        val contest = next(home, ContestActivity::class.java).get()
        assertEquals("Winter Sprint", contest.findViewById<TextView>(ViewIds.contest_view_contest_name_tv).text.toString())
        waitForRequest("POST /api/rest/v1.5/notification/set_seen_notification")
        assertTrue(seen("n3"))
        // Marking n3 seen takes the badge from 3 to 2.
        assertEquals("2", badge(home).text.toString())

        // The leaderboard update (seen before) opens the leaderboard tab and tells the server nothing.
        row(list, 0).performClick()
        assertEquals(LeaderBoardActivity.TAB_LEADERBOARD, tabs(home).selectedTabPosition)
        settle(300)
        // The count stays at the single request made for n3, so opening a row that was already
        // seen sends nothing.
        assertEquals(1, count("POST /api/rest/v1.5/notification/set_seen_notification"))

        // The new game opens the games tab and that game's profile.
        row(list, 2).performClick()
        assertEquals(LeaderBoardActivity.TAB_GAMES, tabs(home).selectedTabPosition)
        // The game profile is started after the tab switch, so the test waits until an activity
        // has actually been started.
        waitFor { shadowOf(home).peekNextStartedActivity() != null }
        val profile = next(home, GameProfileActivity::class.java).get()
        // The profile receives the notification's game, id 102, as a serializable extra.
        assertEquals(102, (profile.intent.getSerializableExtra("game") as Games.Game).gameId)
        assertEquals("1", badge(home).text.toString())

        // Opened again, the tab loads its list again.
        fun loads() = count("GET /api/rest/v1.5/notification/get_notifications")
        val before = loads()
        tabs(home).getTabAt(LeaderBoardActivity.TAB_NOTIFICATIONS)!!.select()
        // Selecting the tab again must fetch the list again, not reuse the first load.
        waitFor { loads() > before }
    }

    @Test
    fun swipeMarksSeenAndClearAllEmptiesTheTab() {
        val home = startSignedIn().get()
        val list = openNotifications(home)
        // Row 3 is the unseen broadcast n1.
        swipeAndMarkRead(list, 3) // the broadcast
        waitForRequest("POST /api/rest/v1.5/notification/set_seen_notification")
        assertTrue(seen("n1"))
        assertEquals("2", badge(home).text.toString())
        // A seen one (the leaderboard update) can't be swiped.
        swipeAndMarkRead(list, 0)
        settle(300)
        assertEquals(1, count("POST /api/rest/v1.5/notification/set_seen_notification"))

        val clearAll = fragment(home).requireView().findViewById<View>(ViewIds.notification_fragment_clear_all_tv)
        assertEquals(View.VISIBLE, clearAll.visibility)
        clearAll.performClick()
        // Clear all asks for confirmation first. Nothing is deleted until the positive button is
        // pressed.
        val ask = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(home.getString(R.string.delete_all_notifications), shadowOf(ask).message.toString())
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitForRequest("DELETE /api/rest/v1.5/notification/clear_notifications")
        // Every notification of player 1 is marked cleared on the server, not only the ones shown
        // in the list.
        assertTrue(server.state().notifications.filter { it.playerId == 1 }.all { it.cleared })
        assertEquals(0, list.adapter!!.itemCount)
        assertEquals(View.GONE, clearAll.visibility)
        assertEquals(View.VISIBLE, fragment(home).requireView().findViewById<View>(ViewIds.notification_fragment_empty_tv).visibility)
        assertEquals(View.GONE, badge(home).visibility)
        // The stored count is reset along with the badge, which is hidden rather than showing 0.
        assertEquals(0, App.sharedPref.notificationCount)
    }

    @Test
    fun aListEmptiedOnTheServerEmptiesTheTabOnRefresh() {
        val home = startSignedIn().get()
        assertEquals(4, openNotifications(home).adapter!!.itemCount)
        // The list is emptied on the server only. The app learns of it only through the refresh
        // below.
        server.state().notifications.forEach { it.cleared = true }
        val before = count("GET /api/rest/v1.5/notification/get_notifications")
        fragment(home).onRefresh()
        waitFor { count("GET /api/rest/v1.5/notification/get_notifications") > before }
        settle()
        val view = fragment(home).requireView()
        assertEquals(0, view.findViewById<RecyclerView>(ViewIds.notification_fragment_recycle_view).adapter!!.itemCount)
        assertEquals(View.VISIBLE, view.findViewById<View>(ViewIds.notification_fragment_empty_tv).visibility)
    }

    @Test
    fun clearAllHiddenUnderLimitedAccess() {
        server.state().playerByEmail("bob@acme.example").vip = true
        server.state().addNotification(2, "BROADCAST", "Hello Bob", null)
        val home = startSignedIn("bob@acme.example", "Bob#2024").get()
        tabs(home).getTabAt(LeaderBoardActivity.TAB_NOTIFICATIONS)!!.select()
        // Runs the tab's fragment transaction at once, so the fragment's view exists for the check
        // below.
        home.supportFragmentManager.executePendingTransactions()
        assertEquals(View.GONE, fragment(home).requireView().findViewById<View>(ViewIds.notification_fragment_clear_all_tv).visibility)
    }

    @Test
    fun contestNotificationOfAGoneContestShowsError() {
        val home = startSignedIn().get()
        val list = openNotifications(home)
        // The contest is removed after the list has loaded, so the row still exists but its
        // details request fails.
        server.state().contests.removeIf { it.id == 201 }
        row(list, 1).performClick()
        waitForRequest("GET /api/rest/v2.0/contest/get_contest_details")
        // A failed details request shows the connectivity message, and no activity is started.
        assertEquals(home.getString(R.string.no_internet_connectivity), shadowOf(ShadowDialog.getLatestDialog() as AlertDialog).message.toString())
        assertEquals(null, shadowOf(home).nextStartedActivity)
    }

    @Test
    fun pushMessageShowsNotificationThatOpensTheApp() {
        val context = RuntimeEnvironment.getApplication()
        val service = Robolectric.buildService(FCMMessagingService::class.java).create().get()
        // A type-6 message takes arg0 as the contest name and formats it into the contest-live
        // text.
        service.onMessageReceived(RemoteMessage(Bundle().apply { putString("type", "6"); putString("arg0", "Winter Sprint") }))
        val manager = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        val shown = manager.allNotifications.single()
        assertEquals(context.getString(R.string.contest_live_title), shadowOf(shown).contentTitle.toString())
        assertEquals(String.format(context.getString(R.string.contest_live_desc), "Winter Sprint"), shadowOf(shown).contentText.toString())

        // Tapping it opens the app at its start.
        shown.contentIntent.send()
        val open = shadowOf(context).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, open.component?.className)
        // Sets up androidx startup's provider under the app's authority before the splash screen
        // is built from the notification's intent.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.lanvaria.SaleshuddleApp.androidx-startup")
        Robolectric.buildActivity(SplashActivity::class.java, open).setup()
        // The splash screen started from the notification goes on to fetch the app config.
        waitForRequest("GET /app-configs/android/app-config.json")

        // A message the service can't read shows nothing.
        service.onMessageReceived(RemoteMessage(Bundle().apply { putString("type", "live") }))
        service.onMessageReceived(RemoteMessage(Bundle().apply { putString("type", "2") }))
        // Neither a non-numeric type nor type 2 adds a notification, so only the first one is
        // still shown.
        assertEquals(1, manager.allNotifications.size)
    }

    @Test
    fun newTokenIsRegisteredForTheSignedInPlayer() {
        val home = startSignedIn().get()
        // ANDROID_ID is set before the token arrives, because the registration sends it as
        // device_code.
        Settings.Secure.putString(home.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        val service = Robolectric.buildService(FCMMessagingService::class.java).create().get()
        service.onNewToken("fcm-token-42")
        waitForRequest("PUT /api/rest/v1.5/device/register")
        assertEquals("fcm-token-42", App.sharedPref.fcmToken)
        // The server keeps registered devices by key; key 1 is the entry checked here.
        val device = server.state().devices[1]!!
        assertEquals("fcm-token-42", device["device_token"])
        assertEquals("a1b2c3d4e5f60718", device["device_code"])
        assertEquals("android", device["platform"])
        // Only checks that some app version was sent, not which one.
        assertFalse(device["app_version"].toString().isEmpty())
    }
}
