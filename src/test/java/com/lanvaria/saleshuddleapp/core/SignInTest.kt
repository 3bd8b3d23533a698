/*
 * Walks the two-step sign-in, email first and then password, and the flows that branch from it:
 * account activation, password reset through a mailed link, and company single sign-on. Each
 * server step goes through call(), which waits until at least one more request with the given
 * prefix has arrived. A step that sends no request therefore fails in the wait rather than at an
 * assertion. Mailed links are read from the server's mail store, checked to resolve to
 * LoginActivity, and delivered as VIEW intents.
 */
package com.lanvaria.saleshuddleapp.core

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import com.lanvaria.SaleshuddleApp.R
import com.lanvaria.saleshuddleapp.App
import com.lanvaria.saleshuddleapp.ViewIds
import com.lanvaria.saleshuddleapp.leaderboard.LeaderBoardActivity
import com.lanvaria.saleshuddleapp.login.AppTutorialActivity
import com.lanvaria.saleshuddleapp.login.LoginActivity
import com.lanvaria.saleshuddleapp.login.LoginFragment
import com.lanvaria.saleshuddleapp.login.SlugActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL

class SignInTest : CoreTest() {

    /**
     * Request keys are "METHOD path" prefixes, used both with call() and with count().
     */
    private val checkEmail = "POST /api/rest/v1.5/login/check_login_email"
    private val login = "POST /api/rest/v1.5/auth/login"

    /** Types the email and submits it with the keyboard's action key. */
    private fun submitEmail(on: LoginActivity, email: String) {
        type(on, ViewIds.login_frag_emailId_et, email)
        val field = on.findViewById<EditText>(ViewIds.login_frag_emailId_et)
        // onEditorAction with the field's own imeOptions acts like the keyboard's action key. The
        // submit includes the wait for the check-email request, so callers go on once that request
        // has arrived.
        call(checkEmail) { field.onEditorAction(field.imeOptions) }
    }

    @Test
    fun emailStepRefusesBlankMalformedAndUnknownEmails() {
        val screen = loginScreen()
        tap(screen, ViewIds.login_frag_login_btn)
        // A blank email is refused on the device with a dialog.
        assertEquals(text(R.string.email_id_can_not_be_blank), answerDialog())
        type(screen, ViewIds.login_frag_emailId_et, "alice.acme.example")
        tap(screen, ViewIds.login_frag_login_btn)
        // A malformed email is refused on the device as well.
        assertEquals(text(R.string.email_format_is_not_correct), answerDialog())
        // Neither refusal sent a request to the server.
        assertEquals(0, count(checkEmail))

        submitEmail(screen, "nobody@acme.example")
        // An unknown email reaches the server, and the server's refusal is shown as a dialog.
        assertEquals(text(R.string.message_code_420003), answerDialog())
        // After the refusal the email field stays shown and can still be edited, so the player can
        // correct it.
        assertEquals(View.VISIBLE, screen.findViewById<View>(ViewIds.login_frag_emailId_til).visibility)
        assertTrue(screen.findViewById<EditText>(ViewIds.login_frag_emailId_et).isEnabled)
    }

    @Test
    fun aRecreatedLoginScreenKeepsOneLoginStep() {
        val splash = launch()
        finishSplashVideo(splash.get())
        val login = next(splash.get(), LoginActivity::class.java)
        // recreate() destroys the activity and builds it again; the count catches a login fragment
        // being added again on top of the restored one.
        login.recreate()
        assertEquals(1, login.get().supportFragmentManager.fragments.count { it is LoginFragment })
        submitEmail(login.get(), "alice@acme.example")
        // The recreated screen still moves on to the password step.
        assertEquals(View.VISIBLE, login.get().findViewById<View>(ViewIds.login_frag_pwd_til).visibility)
    }

    @Test
    fun passwordStepRefusesBlankAndWrongPasswords() {
        val screen = loginScreen()
        submitEmail(screen, "alice@acme.example")
        assertEquals(View.VISIBLE, screen.findViewById<View>(ViewIds.login_frag_pwd_til).visibility)
        // At the password step the email field is hidden.
        assertEquals(View.GONE, screen.findViewById<View>(ViewIds.login_frag_emailId_til).visibility)

        tap(screen, ViewIds.login_frag_login_btn)
        assertEquals(text(R.string.password_field_can_not_blank), answerDialog())
        // A blank password is refused before any login request is sent.
        assertEquals(0, count(login))

        type(screen, ViewIds.login_frag_pwd_et, "Alice#2023")
        call(login) { tap(screen, ViewIds.login_frag_login_btn) }
        assertEquals(text(R.string.message_code_420001), answerDialog())
        // A refused login stores no token and starts no screen.
        assertEquals("", App.sharedPref.accessToken)
        assertNull(shadowOf(screen).nextStartedActivity)
    }

    @Test
    fun unactivatedAccountResendsTheLinkThatActivatesIt() {
        val splash = launch()
        finishSplashVideo(splash.get())
        // The controller is kept, not only the activity, because the mailed link is later
        // delivered through pause, newIntent and resume.
        val loginController = next(splash.get(), LoginActivity::class.java)
        val screen = loginController.get()
        submitEmail(screen, "bob@acme.example")
        val offer = dialog()
        assertEquals(text(R.string.message_code_420018), shadowOf(offer).message.toString())
        // The resend offer is the dialog's negative button, checked by its label.
        val resend = offer.getButton(DialogInterface.BUTTON_NEGATIVE)
        assertEquals(text(R.string.resend_link), resend.text.toString())
        call("GET /api/rest/v1.6/user/resend_activation_link") { resend.performClick() }
        // After the link is sent the app shows the pending-verification dialog.
        assertEquals(text(R.string.verification_pending), answerDialog())

        // Bob taps the link in the mail: it opens the login screen, which activates the account.
        val mail = server.state().lastMail("bob@acme.example")
        assertEquals("activation", mail.kind)
        val link = Intent(Intent.ACTION_VIEW, Uri.parse(mail.link))
        // The link is resolved the way the system would resolve it, so the manifest must route it
        // to LoginActivity.
        assertEquals(LoginActivity::class.java.name, screen.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        // pause, newIntent, then resume is how the open activity receives the link; the activation
        // request is sent on resume.
        call("GET /api/rest/v1.6/user/activate_registered_player") { loginController.pause().newIntent(link).resume() }
        assertTrue(server.state().playerByEmail("bob@acme.example").activated)
        // The progress container hides once activation has finished.
        assertEquals(View.GONE, screen.findViewById<View>(ViewIds.login_fragment_pb_container_fl).visibility)
        loginController.pause().resume() // a later resume sends the used link no more
        settle()
        // Only the first resume sent the activation request.
        assertEquals(1, count("GET /api/rest/v1.6/user/activate_registered_player"))

        // Once activated, the account signs in normally and is taken to the tutorial.
        submitEmail(screen, "bob@acme.example")
        type(screen, ViewIds.login_frag_pwd_et, "Bob#2024")
        call(login) { tap(screen, ViewIds.login_frag_login_btn) }
        next(screen, AppTutorialActivity::class.java)
    }

    @Test
    fun forgotPasswordMailsALinkThatResetsThePassword() {
        // The run block keeps the splash controller local; only the login controller is needed
        // afterwards.
        val loginController = run {
            val splash = launch()
            finishSplashVideo(splash.get())
            next(splash.get(), LoginActivity::class.java)
        }
        val screen = loginController.get()
        submitEmail(screen, "alice@acme.example")
        tap(screen, ViewIds.login_frag_forgot_pwd_tv)
        val ask = ShadowDialog.getLatestDialog()
        // The forgot-password dialog is filled with the email from the first step.
        assertEquals("alice@acme.example", ask.findViewById<EditText>(R.id.forgot_pwd_dialog_email_et).text.toString())
        call("PUT /api/rest/v1.5/user/forgot_password") { ask.findViewById<View>(R.id.forgot_pwd_dialog_ok_tv).performClick() }
        // The server's success code is shown as its message dialog.
        assertEquals(text(R.string.message_code_200), answerDialog())

        val mail = server.state().lastMail("alice@acme.example")
        assertEquals("password_reset", mail.kind)
        val link = Intent(Intent.ACTION_VIEW, Uri.parse(mail.link))
        assertEquals(LoginActivity::class.java.name, screen.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        // Delivering the reset link to the open login screen opens the reset dialog.
        loginController.pause().newIntent(link).resume()
        val reset = ShadowDialog.getLatestDialog()
        // Both password rows are the same included layout, so the row id chooses the row and the
        // shared field id finds the field inside it.
        reset.findViewById<View>(R.id.dialog_reset_password_pwd_view).findViewById<EditText>(R.id.edit_profile_item_title_et).setText("Alice#2025")
        reset.findViewById<View>(R.id.dialog_reset_password_confirm_pwd_view).findViewById<EditText>(R.id.edit_profile_item_title_et).setText("Alice#2025")
        call("PUT /api/rest/v1.6/user/update_password") { reset.findViewById<View>(R.id.dialog_reset_confirm_pwd_view_submit_btn).performClick() }
        assertEquals(text(R.string.your_password_has_been_reset), ShadowToast.getTextOfLatestToast())
        // The new password is what the server now holds for the account.
        assertEquals("Alice#2025", server.state().playerByEmail("alice@acme.example").password)
    }

    private fun slugScreen(): SlugActivity {
        val screen = loginScreen()
        tap(screen, ViewIds.login_frag_sso_user_tv)
        // The single sign-on link leads from the login screen to the slug screen.
        return next(screen, SlugActivity::class.java).get()
    }

    private fun submitSlug(on: SlugActivity, slug: String) {
        type(on, ViewIds.activity_sso_identifier_et, slug)
        call("POST /api/rest/v1.5/company/validate_company") { tap(on, ViewIds.activity_sso_login_btn) }
    }

    @Test
    fun ssoUserSignsInThroughTheCompanysIdentityProvider() {
        // The tutorial flag is cleared first, so a successful sign-in goes straight to the home
        // screen.
        App.sharedPref.isShowTutorial = false
        val slug = slugScreen()
        submitSlug(slug, "globex")
        val web = slug.findViewById<WebView>(ViewIds.activity_sso_web_view)
        assertEquals(View.VISIBLE, web.visibility)
        val samlUrl = shadowOf(web).lastLoadedUrl
        // The company's slug becomes part of the sign-on page's URL.
        assertEquals(server.baseUrl() + "/sso/globex/saml", samlUrl)

        // Frank signs in on the identity provider's page, which sends the WebView to the callback with a token.
        val idp = URL(samlUrl).openConnection() as HttpURLConnection
        idp.instanceFollowRedirects = false
        idp.requestMethod = "POST"
        idp.doOutput = true
        idp.outputStream.use { it.write("email=frank%40globex.example&password=Frank%232024".toByteArray()) }
        val callback = idp.getHeaderField("Location")
        // The WebView never loads the callback URL here; calling its client's onPageFinished with
        // that URL is what makes the app read the token and send the login request.
        call(login) { shadowOf(web).webViewClient.onPageFinished(web, callback) }
        next(slug, LeaderBoardActivity::class.java)
        // The stored user id is the id of the player who signed in on the company's page.
        assertEquals(6, App.sharedPref.userId)
    }

    @Test
    fun companyWithoutSsoFallsBackToPasswordLoginAndUnknownSlugsAreRefused() {
        val slug = slugScreen()
        tap(slug, ViewIds.activity_sso_login_btn)
        // An empty slug is refused on the device.
        assertEquals(text(R.string.enter_company_slug), answerDialog())
        submitSlug(slug, "initech")
        // A slug the server does not know gets the server's refusal message.
        assertEquals(text(R.string.message_code_420010), answerDialog())
        submitSlug(slug, "acme")
        // A known company that has no single sign-on sends the player back to the password login
        // screen.
        next(slug, LoginActivity::class.java)
    }
}
