/*
 * Drives the launcher through the splash screen and checks where each server state and stored flag
 * sends the app: home, the tutorial, a held splash behind a maintenance notice, or a forced-update
 * dialog.
 */
package com.lanvaria.saleshuddleapp

import android.content.DialogInterface
import androidx.fragment.app.DialogFragment
import com.lanvaria.SaleshuddleApp.R
import com.lanvaria.saleshuddleapp.core.CoreTest
import com.lanvaria.saleshuddleapp.leaderboard.LeaderBoardActivity
import com.lanvaria.saleshuddleapp.login.AppTutorialActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class StartJourneyTest : CoreTest() {
    @Test
    fun launcherToHomeSignedIn() {
        val home = startSignedIn()
        assertFalse(home.get().isFinishing)
    }

    @Test
    fun withASessionTheAppOpensHomeOrTheUnfinishedTutorial() {
        // The home activity is torn down so that the next launch starts again at the splash, now
        // with a session already stored.
        startSignedIn().pause().stop().destroy()
        var splash = launch()
        finishSplashVideo(splash.get())
        next(splash.get(), LeaderBoardActivity::class.java)

        // The same launch with the tutorial flag set must lead to the tutorial instead of home.
        App.sharedPref.isShowTutorial = true
        splash = launch()
        finishSplashVideo(splash.get())
        next(splash.get(), AppTutorialActivity::class.java)
    }

    @Test
    fun maintenanceHoldsTheAppOnTheSplashBehindItsNotice() {
        server.state().setMaintenance(true)
        val splash = launch()
        val notice = splash.get().supportFragmentManager.findFragmentByTag("Downtime") as DialogFragment
        assertTrue(notice.dialog!!.isShowing)
        finishSplashVideo(splash.get())
        // Even after the video has ended, the splash starts nothing while maintenance is on.
        assertNull(shadowOf(splash.get()).nextStartedActivity)
    }

    @Test
    fun anOlderVersionThanTheServerAllowsMustUpdate() {
        // 3.4.3 is older than 3.4.10 (the parts compare as numbers).
        server.state().setForceUpdatePrior("3.4.10")
        val splash = launch()
        val dialog = dialog()
        assertEquals(text(R.string.forceUpdate), shadowOf(dialog).message.toString())
        finishSplashVideo(splash.get())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Robolectric removes the started intent when it is read, so the null below shows that the
        // tap started one activity only and left the dialog open.
        assertEquals("market://details?id=com.lanvaria.SaleshuddleApp", shadowOf(splash.get()).nextStartedActivity.dataString)
        assertTrue(dialog.isShowing)
        assertNull(shadowOf(splash.get()).nextStartedActivity)
    }
}
