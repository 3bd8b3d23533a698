/*
 * Covers sign-up with a company VIP code: the code check, the sign-up form, and the sign-in the
 * app makes on its own afterwards, ending on the home screen's group board. The refusal test loops
 * over code and message pairs, so adding a refused case means adding one more pair.
 */
package com.lanvaria.saleshuddleapp.core

import android.app.Activity
import android.widget.EditText
import com.lanvaria.SaleshuddleApp.R
import com.lanvaria.saleshuddleapp.App
import com.lanvaria.saleshuddleapp.ViewIds
import com.lanvaria.saleshuddleapp.leaderboard.LeaderBoardActivity
import com.lanvaria.saleshuddleapp.login.AppTutorialActivity
import com.lanvaria.saleshuddleapp.signup.SignUpActivity
import com.lanvaria.saleshuddleapp.signup.ValidateCodeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class SignUpTest : CoreTest() {

    /**
     * The verify request key, used both to wait for the check and to count how often it was sent.
     */
    private val verify = "POST /api/rest/v1.6/vip_code/verify_vip_code"

    private fun codeScreen(): ValidateCodeActivity {
        val login = loginScreen()
        tap(login, ViewIds.login_frag_sign_up_tv)
        // The sign-up link on the login screen leads to the code screen first, not to the form.
        return next(login, ValidateCodeActivity::class.java).get()
    }

    /**
     * Each form row is an included layout with the same inner EditText id, so the row's id picks
     * the row and the shared id picks its field.
     */
    private fun field(on: Activity, row: Int, value: String) =
        on.findViewById<android.view.View>(row).findViewById<EditText>(ViewIds.edit_profile_item_title_et).setText(value)

    @Test
    fun vipCodeSignsUpANewPlayerWhoIsThenSignedIn() {
        val code = codeScreen()
        type(code, ViewIds.activity_validate_code_identifier_et, "ACME-VIP-2099")
        call(verify) { tap(code, ViewIds.activity_validate_code_register_btn) }
        val form = next(code, SignUpActivity::class.java).get()
        field(form, ViewIds.activity_sign_up_first_name_view, "Nina")
        field(form, ViewIds.activity_sign_up_last_name_view, "North")
        field(form, ViewIds.activity_sign_up_email_view, "nina@acme.example")
        field(form, ViewIds.activity_sign_up_pwd_view, "N#24") // 4 characters, the fewest the app takes
        field(form, ViewIds.activity_sign_up_confirm_pwd_view, "N#24")
        // The form is sent with the footer's submit button, and the test waits for the create-user
        // request.
        call("POST /api/rest/v1.6/user/create_user") { tap(form, ViewIds.footer_layout_submit_tv) }
        // After creating the user the app sends a login request by itself; this wait covers that
        // second request.
        waitForRequest("POST /api/rest/v1.5/auth/login")

        val tutorial = next(form, AppTutorialActivity::class.java).get()
        val nina = server.state().playerByEmail("nina@acme.example")
        // The new player belongs to the company the code came from and is marked as a VIP player.
        assertEquals(1, nina.companyId)
        assertTrue(nina.vip)
        // The signed-in user is the player just created, and that player's email is still waiting
        // to be verified.
        assertEquals(nina.id, App.sharedPref.userId)
        assertEquals("PENDING", App.sharedPref.emailVerificationStatus)
        // the onboarding video is ready (the player's thread runs on the clock that idleFor moves on)
        waitFor(30) { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); !tutorial.findViewById<android.view.View>(ViewIds.activity_tutorial_pb).isShown }

        // Home, the group board: Nina's group of her company.
        tap(tutorial, ViewIds.done_tv)
        val home = next(tutorial, LeaderBoardActivity::class.java).get()
        settle()
        // The third tab shows the group leaderboard, which loads on its own request.
        tap(home, ViewIds.activity_leaderboard_third_tab_tv)
        waitForRequest("GET /api/rest/v1.5/get_leaderboard/group")
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
        // The board's title is the name of the player's group.
        assertEquals("Eagles", home.findViewById<android.widget.TextView>(R.id.activity_leaderboard_title_tv).text.toString())
    }

    @Test
    fun invalidExpiredAndFullCompanyCodesAreRefused() {
        val code = codeScreen()
        // An empty code is refused with a toast, not a dialog, and sends no request.
        tap(code, ViewIds.activity_validate_code_register_btn)
        assertEquals(code.getString(R.string.please_enter_vip_code), ShadowToast.getTextOfLatestToast())
        assertEquals(0, count(verify))

        // Each pair is a code and the message its refusal must show.
        for ((vip, message) in listOf("NOT-A-CODE" to R.string.message_code_420006, "ACME-VIP-OLD" to R.string.message_code_420007,
            "GLOBEX-VIP" to R.string.message_code_3000031)) {
            type(code, ViewIds.activity_validate_code_identifier_et, vip)
            call(verify) { tap(code, ViewIds.activity_validate_code_register_btn) }
            // The code is the assertion's message, so a failure names the code that gave the wrong
            // dialog.
            assertEquals(vip, text(message), answerDialog())
        }
        // None of the refused codes led on to the sign-up form.
        assertNull(shadowOf(code).nextStartedActivity)
    }
}
