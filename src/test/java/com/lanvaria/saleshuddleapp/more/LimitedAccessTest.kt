package com.lanvaria.saleshuddleapp.more

import android.view.View
import android.widget.TextView
import com.lanvaria.SaleshuddleApp.R
import com.lanvaria.saleshuddleapp.App
import com.lanvaria.saleshuddleapp.core.CoreTest
import com.lanvaria.saleshuddleapp.leaderboard.LeaderBoardActivity
import com.lanvaria.saleshuddleapp.login.LoginActivity
import com.lanvaria.saleshuddleapp.utils.VipLimitedAccessDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.net.URL
import java.time.LocalDateTime

/** A VIP sign-up whose email is not verified yet: the limited-access dialog and its way out. */
class LimitedAccessTest : CoreTest() {

    private val bob = "bob@acme.example"

    /** Bob signed up with a VIP code (not activated); signs in and returns the home screen. */
    private fun bobAtHome(): LeaderBoardActivity {
        server.state().playerByEmail(bob).vip = true
        val home = startSignedIn(bob, "Bob#2024").get()
        waitForRequest("GET /api/rest/v1.6/user/get_email_verification_status")
        return home
    }

    @Suppress("DEPRECATION")
    private fun dialogOf(home: LeaderBoardActivity) =
        home.fragmentManager.findFragmentByTag(VipLimitedAccessDialog::class.simpleName) as VipLimitedAccessDialog?

    private fun VipLimitedAccessDialog.view(id: Int): View = dialog!!.findViewById(id)

    @Test
    fun expiredPlayerResendsTheLinkAndIsLetInOnceActivated() {
        val home = bobAtHome() // signed up on 2026-11-30, seven days of limited access are over
        val dialog = dialogOf(home)!!
        assertEquals(VipLimitedAccessDialog.DialogType.EXPIRED, dialog.mDialogType)
        assertEquals(View.INVISIBLE, dialog.view(R.id.okay_btn).visibility)
        assertEquals(View.VISIBLE, dialog.view(R.id.resend_link_tv).visibility)
        assertEquals(View.VISIBLE, dialog.view(R.id.logout_tv).visibility)

        dialog.view(R.id.resend_link_tv).performClick()
        waitForRequest("GET /api/rest/v1.6/user/resend_activation_link")
        val mail = server.state().lastMail(bob)
        assertEquals("activation", mail.kind)
        assertTrue((dialog.view(R.id.resend_link_tv) as TextView).text.startsWith(home.getString(R.string.link_sent_to)))

        // Bob follows the link in the mail; the account is activated.
        URL(server.baseUrl() + "/api/rest/v1.6/user/activate_registered_player?activation_token=" + mail.token).readText()
        home.loadPlayerSettings() // as when the app comes back: the stored status is SUCCESS already
        waitFor { App.sharedPref.emailVerificationStatus == "SUCCESS" }
        dialog.view(R.id.confirm_verification_container).performClick() // "I have verified my email"
        settle()
        assertTrue(dialog.dialog == null || !dialog.dialog!!.isShowing)
    }

    @Test
    fun pendingPlayerIsWelcomedOnceWithoutLogoutAndExpiredPlayerCanLogOut() {
        server.state().setNow(LocalDateTime.of(2026, 12, 2, 9, 0)) // within the seven days
        App.sharedPref.isVipUser = true // as a VIP sign-up leaves it
        var home = bobAtHome()
        val welcome = dialogOf(home)!!
        assertEquals(VipLimitedAccessDialog.DialogType.FRESH_LOGIN, welcome.mDialogType)
        assertEquals(View.GONE, welcome.view(R.id.logout_tv).visibility)
        assertEquals(View.GONE, welcome.view(R.id.confirm_verification_container).visibility)
        welcome.view(R.id.okay_btn).performClick()
        settle()
        home.fetchEmailVerification(null) // checked again (e.g. from a tab): no second welcome
        waitFor { count("GET /api/rest/v1.6/user/get_email_verification_status") == 2 }
        settle()
        assertNull(dialogOf(home)?.takeIf { it.isAdded })

        server.state().setNow(null)
        home.fetchEmailVerification(null)
        waitFor { dialogOf(home)?.isAdded == true }
        val expired = dialogOf(home)!!
        assertEquals(VipLimitedAccessDialog.DialogType.EXPIRED, expired.mDialogType)
        expired.view(R.id.logout_tv).performClick()
        waitForRequest("DELETE /api/rest/v1.5/user/user_logout")
        assertTrue(home.isFinishing)
        assertEquals("", App.sharedPref.accessToken)
        assertTrue(server.state().tokens.isEmpty() || !server.state().tokens.containsValue(2))
        assertEquals(LoginActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }
}
