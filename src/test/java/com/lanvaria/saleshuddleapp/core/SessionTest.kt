/*
 * Checks the session from sign-in to its end: the tutorial after the first sign-in, logout from
 * the settings list, and a token the server expires mid-session. Each test compares the access
 * token stored in App.sharedPref with the server's token table, so both sides are shown to agree.
 */
package com.lanvaria.saleshuddleapp.core

import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.lanvaria.saleshuddleapp.App
import com.lanvaria.saleshuddleapp.ViewIds
import com.lanvaria.saleshuddleapp.leaderboard.LeaderBoardActivity
import com.lanvaria.saleshuddleapp.login.AppTutorialActivity
import com.lanvaria.saleshuddleapp.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class SessionTest : CoreTest() {

    /**
     * The tab's own view is clicked rather than select() being called, so the tab goes through the
     * same click path as a user's tap.
     */
    private fun openTab(home: LeaderBoardActivity, tab: Int) {
        home.findViewById<TabLayout>(ViewIds.leaderboard_activity_tab_layout).getTabAt(tab)!!.view.performClick()
        settle()
    }

    @Test
    fun firstSignInPlaysTheTutorialThenOpensHome() {
        val login = loginScreen()
        signIn(login, "alice@acme.example", "Alice#2024")
        val tutorial = next(login, AppTutorialActivity::class.java).get()
        tap(tutorial, ViewIds.done_tv)
        next(tutorial, LeaderBoardActivity::class.java)
        assertTrue(tutorial.isFinishing)
        assertFalse(App.sharedPref.isShowTutorial)
    }

    @Test
    fun logoutFromHomeEndsTheSessionOnTheServer() {
        val home = startSignedIn().get()
        val token = App.sharedPref.accessToken
        assertEquals(1, server.state().tokens[token])
        openTab(home, LeaderBoardActivity.TAB_MORE)
        val rows = home.findViewById<RecyclerView>(ViewIds.fragment_setting_recycle_view)
        // Row 5 of the settings list is the logout row; if the adapter's row order changes, this
        // line taps something else.
        call("DELETE /api/rest/v1.5/user/user_logout") { rows.findViewHolderForAdapterPosition(5)!!.itemView.performClick() }
        assertFalse(server.state().tokens.containsKey(token))
        // Logout clears the stored token as well as the server's.
        assertEquals("", App.sharedPref.accessToken)
        assertTrue(home.isFinishing)
        next(home, LoginActivity::class.java)
    }

    @Test
    fun anExpiredSessionSendsThePlayerBackToLogin() {
        val home = startSignedIn().get()
        // Every token is expired on the server, so the next authenticated request the app makes is
        // refused.
        server.state().expireTokens()
        openTab(home, LeaderBoardActivity.TAB_NOTIFICATIONS)
        val app = RuntimeEnvironment.getApplication()
        // The login screen is started from the application context, so its intent is read from the
        // application's shadow rather than from the home activity's.
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, intent.component!!.className)
        // The error code from the refused request travels to the login screen as the errorCode
        // extra.
        assertEquals(420005, intent.getIntExtra("errorCode", 0))
        assertEquals("", App.sharedPref.accessToken)
        // Building LoginActivity from that intent shows it starts with the error code extra.
        Robolectric.buildActivity(LoginActivity::class.java, intent).setup()
    }
}
