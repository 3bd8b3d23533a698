/*
 * Takes a company identifier, asks LoginPresenter to verify it, and then either opens the identity
 * provider's sign-in page in an embedded WebView or hands off to the password login screen.
 * Results come back through the LoginView overrides: verifyDomain answers through onDomainVerified
 * or showDomainError, and loginWithSamlToken answers through onLoginSuccess or onLoginError. The
 * WebView client checks each finished page against the callback URL, then pulls out a token or an
 * error code, hides the WebView and wipes its data. Two progress indicators are used: a small
 * spinner that takes the submit button's place, and a full-screen overlay shown while the WebView
 * loads and during token login. hideProgress clears both of them and brings back the button.
 */
package com.lanvaria.saleshuddleapp.login

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.View
import android.view.inputmethod.EditorInfo
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

import com.lanvaria.SaleshuddleApp.R
import com.lanvaria.saleshuddleapp.App
import com.lanvaria.saleshuddleapp.BaseActivity
import com.lanvaria.saleshuddleapp.ViewIds
import com.lanvaria.saleshuddleapp.fcm.FCMMessagingService
import com.lanvaria.saleshuddleapp.language.LanguageActivity
import com.lanvaria.saleshuddleapp.leaderboard.LeaderBoardActivity
import com.lanvaria.saleshuddleapp.utils.AnalyticsTracker
import com.lanvaria.saleshuddleapp.utils.AppPreferences
import com.lanvaria.saleshuddleapp.utils.AppUtils
import com.lanvaria.saleshuddleapp.utils.DialogHelper
import com.lanvaria.saleshuddleapp.utils.ErrorMessages
import com.lanvaria.saleshuddleapp.widgets.HuddleProgressBar
import com.dorvovo.responce.HuddleError
import com.dorvovo.responce.login.DomainVerifiedResponse
import com.dorvovo.responce.login.LoginResponse
import com.dorvovo.responce.login.ValidateEmailResponse

/**
 * Company-slug gateway. User enters their company identifier and submits it
 * to domainVerify:
 *   • SSO found  → load WebView with SAML URL
 *   • No SSO     → navigate to LoginActivity
 *
 * Intercepts pages under the SSO callback URL:
 *   success + saml_token                  → loginWithSamlToken(token)
 *   success + error_code + error_message  → show mapped error
 *   anything else                         → show error
 */
class SlugActivity : BaseActivity(), LoginPresenter.LoginView {

    /**
     * Full-screen overlay, shown and hidden together with mProgress around WebView loading and
     * token login.
     */
    lateinit var mProgrssContainer: FrameLayout
    lateinit var mProgress: ProgressBar
    lateinit var mWebView: WebView
    /**
     * This activity implements LoginView, so results of verifyDomain and loginWithSamlToken arrive
     * at the overrides below.
     */
    lateinit var mLoginViewModel: LoginPresenter
    /**
     * Recomputed on every global layout pass; a value of zero or less counts as keyboard hidden.
     */
    var keyboardHeight: Int = 0

    // ── lifecycle ─────────────────────────────────────────────────────────────

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sso)

        mProgrssContainer  = findViewById<FrameLayout>(ViewIds.sso_activityment_pb_container_fl)
        mWebView           = findViewById<WebView>(ViewIds.activity_sso_web_view)
        mProgress          = findViewById<ProgressBar>(ViewIds.activity_sso_fullscreen_pb)
        mLoginViewModel    = LoginPresenter(this, this, null)

        findViewById<AppCompatImageView>(ViewIds.activity_sso_login_btn).setOnClickListener {
            submitCompanySlug()
        }

        findViewById<AppCompatImageView>(ViewIds.activity_sso_Huddle_back_btn_iv).setOnClickListener {
            handleBack()
        }


        findViewById<EditText>(ViewIds.activity_sso_identifier_et).apply {
            requestFocus()
            // Both Done and Next submit; returning false leaves the action unconsumed, so the
            // editor's default handling still runs.
            setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE
                    || actionId == EditorInfo.IME_ACTION_NEXT) submitCompanySlug()
                false
            }
        }

        findViewById<TextView>(ViewIds.activity_sso_contact_support_tv).setOnClickListener {
            AnalyticsTracker.trackScreen(
                this,
                resources.getString(R.string.contact_support_screen),
                javaClass.simpleName
            )
            // ACTION_SENDTO with a mailto URI lets only email apps handle the chooser; the subject
            // comes from resources and a BCC recipient is added.
            val intent = Intent(Intent.ACTION_SENDTO).apply {
                data = Uri.fromParts("mailto", "support@company.example", null)
                putExtra(Intent.EXTRA_SUBJECT, resources.getString(R.string.hello_huddle_team))
                putExtra(Intent.EXTRA_BCC, "team@company.example")
            }
            startActivity(Intent.createChooser(intent, null))
        }

        // Keyboard visibility tracking
        val rootView = findViewById<ConstraintLayout>(ViewIds.activity_sso_root_constraint_layout)
        // Runs on every layout pass. Keyboard height is the root height minus the visible frame,
        // minus the navigation bar if there is one: root 2000, nav 100, visible 1200 gives 700
        // (shown); visible 1900 gives 0 (hidden).
        rootView.viewTreeObserver.addOnGlobalLayoutListener {
            val r = Rect()
            window.decorView.getWindowVisibleDisplayFrame(r)
            val res = resources
            keyboardHeight = if (AppUtils.hasNavigationBar(res)) {
                // getIdentifier returns 0 when the dimen is missing, so the bar height then falls
                // back to 0.
                val navH = res.getIdentifier("navigation_bar_height", "dimen", "android")
                val h = if (navH > 0) res.getDimensionPixelSize(navH) else 0
                rootView.rootView.height - (h + r.height())
            } else {
                rootView.rootView.height - r.height()
            }
            if (keyboardHeight <= 0) notifyKeyboardHidden(keyboardHeight)
            else notifyKeyboardShown(keyboardHeight)
        }

        disableAutofill()
        // For the Arabic locale the back and submit icons are mirrored to point the right way in
        // right-to-left layout.
        if (App.sharedPref.locale == LanguageActivity.arabicCode) {
            AppUtils.mirrorView(findViewById<View>(ViewIds.activity_sso_Huddle_back_btn_iv))
            AppUtils.mirrorView(findViewById<View>(ViewIds.activity_sso_login_btn))
        }
        setContactSupportText()
    }


    private fun setContactSupportText() {
        val contactText = findViewById<TextView>(ViewIds.activity_sso_contact_support_tv)
        contactText.text = Html.fromHtml(AppUtils.getNeedHelpHtml(this@SlugActivity))
    }
    // ── submit slug ───────────────────────────────────────────────────────────

    private fun submitCompanySlug() {
        // Trimming means input made only of spaces counts as empty, and "  acme " is sent as
        // "acme".
        val slug = findViewById<EditText>(ViewIds.activity_sso_identifier_et).text.trim()
        if (slug.isEmpty()) {
            showMessage(true, resources.getString(R.string.enter_company_slug))
            return
        }
        // Swaps the submit button for the small spinner before the request; it stays until
        // hideProgress runs from a callback.
        startLoading()
        mLoginViewModel.verifyDomain(slug.toString())
    }

    // ── domainVerify ──────────────────────────────────────────────────────────

    override fun onDomainVerified(domainVerifiedResponse: DomainVerifiedResponse) {
        // The presence of SSO details picks the path; on the SSO path loadSsoWebView manages the
        // progress state itself.
        if (domainVerifiedResponse.data?.ssoDetails != null) {
            loadSsoWebView(this, domainVerifiedResponse.data!!.ssoDetails!!)
        } else {
            // This activity is not finished here, so it stays on the back stack under the login
            // screen.
            navigateToLogin()
            hideProgress()
        }
    }

    override fun showDomainError(huddleError: HuddleError) {
        // The server's message code is mapped to a localized text by ErrorMessages and shown as a
        // dialog.
        showMessage(true, ErrorMessages(this).getErrorMessage(this, huddleError.messageCode))
        hideProgress()
    }

    // ── login ─────────────────────────────────────────────────────────────────

    override fun onLoginSuccess(loginResponse: LoginResponse) {
        try {
            // A null in any field throws here before anything is written, and the catch hides the
            // spinner and shows an error.
            val sessionToken = loginResponse.data.authentication.sessionToken!!
            val playerId     = loginResponse.data.player!!.playerId!!
            val firstName    = loginResponse.data.player!!.firstName!!
            val lastName     = loginResponse.data.player!!.lastName!!
            val companyId    = loginResponse.data.player!!.companyId!!
            App.sharedPref.accessToken = sessionToken
            App.sharedPref.userId      = playerId
            App.sharedPref.firstName   = firstName
            App.sharedPref.lastName    = lastName
            App.sharedPref.companyId   = companyId
            // The push token is re-sent only if one is already stored; the call comes after the
            // new access token has been saved.
            if (App.sharedPref.fcmToken.isNotEmpty()) FCMMessagingService.updateToken(this)
            // This screen finishes first; CLEAR_TOP with NEW_TASK then starts either the tutorial
            // or the leaderboard as the next screen.
            finish()
            if (AppPreferences(this).isShowTutorial) {
                val i = Intent(this, AppTutorialActivity::class.java)
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(i)

            } else {
                val i = Intent(this, LeaderBoardActivity::class.java)
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(i)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Any failure reports through onLoginError with code 110, the same code used for an
            // unrecognised callback page.
            onLoginError(110)
        }
    }

    /**
     * Restores the submit button before showing the mapped error dialog.
     */
    override fun onLoginError(messageCode: Int) {
        hideProgress()
        showMessage(true, ErrorMessages(this).getErrorMessage(this, messageCode))
    }

    // ── SSO WebView ───────────────────────────────────────────────────────────

    @SuppressLint("SetJavaScriptEnabled")
    private fun loadSsoWebView(context: Context, ssoDetails: DomainVerifiedResponse.SsoDetails) {
        // hideProgress drops the small spinner and restores the button; showProgress then raises
        // the full-screen overlay while the identity provider page loads.
        hideProgress()
        AppUtils.hideKeyboard(this)
        showProgress()
        // Clears cookies so no cookie from an earlier sign-in is sent to the identity provider.
        clearCookies()
        mWebView.visibility = View.VISIBLE
        mWebView.settings.javaScriptEnabled = true
        mWebView.settings.javaScriptCanOpenWindowsAutomatically = true

        mWebView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                // Pages outside the callback just hide the overlay so the user can work with the
                // sign-in form.
                if (url.isNotEmpty() && isCallbackUrl(url, ssoDetails.idpUser?.callBackUrl ?: throw NullPointerException())) {
                    when {
                        url.contains("success") && url.contains("saml_token") -> {
                            // Everything after "saml_token=" becomes the token, so
                            // "status=success&saml_token=abc" yields "abc".
                            val samlToken = url.substringAfter("saml_token=")
                            mWebView.visibility = View.GONE
                            showProgress()
                            mLoginViewModel.loginWithSamlToken(samlToken)
                        }
                        url.contains("success") && url.contains("error_code") &&
                                url.contains("error_message") -> {
                            mWebView.visibility = View.GONE
                            try {
                                hideProgress()
                                // Takes the text between "error_code=" and the next "&", so
                                // "error_code=42&error_message=x" gives "42"; a non-numeric code
                                // throws inside the try and no dialog is shown.
                                val errorCode = url.substringAfter("error_code=").split("&")[0]
                                val errorMessage = url.substringAfter("error_message=")
                                showMessage(true, ErrorMessages(context).getErrorMessage(context, errorCode.toInt()))
                            } catch (e: Exception) { e.printStackTrace() }
                        }
                        else -> {
                            hideProgress()
                            mWebView.visibility = View.GONE
                            showMessage(true, ErrorMessages(context).getErrorMessage(context, 110))
                        }
                    }
                    // Cache and history are wiped after every callback page, whichever branch ran.
                    clearWebViewData()
                } else hideProgress()
            }

            // This overload is only called on API 23 and later. A main-frame load error hides the
            // WebView and shows the page-not-found message.
            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                // Errors for subresources such as images or scripts are passed on without changing
                // the screen.
                if (request?.isForMainFrame == false) {
                    super.onReceivedError(view, request, error)
                    return
                }
                hideProgress()
                mWebView.visibility = View.GONE
                showMessage(true, context.getString(R.string.page_not_found))
                super.onReceivedError(view, request, error)
            }
        }
        mWebView.loadUrl(ssoDetails.idpUser?.samlUrl)
    }

    /**
     * Matches when scheme and authority are equal ignoring case and the page path starts with the
     * callback path; the query and fragment are ignored. A callback path "/sso/cb" matches
     * "/sso/cb/result" but not "/sso", and a callback with no path matches any page on the same
     * host.
     */
    private fun isCallbackUrl(url: String, callBackUrl: String): Boolean {
        val page = Uri.parse(url)
        val callback = Uri.parse(callBackUrl)
        return page.scheme.equals(callback.scheme, ignoreCase = true) &&
                page.encodedAuthority.equals(callback.encodedAuthority, ignoreCase = true) &&
                (page.encodedPath ?: "").startsWith(callback.encodedPath ?: "")
    }

    // ── progress helpers ──────────────────────────────────────────────────────

    private fun showProgress() {
        // isShown is true only when the view and all its ancestors are visible; visibility changes
        // only when needed.
        if (!mProgress.isShown)          mProgress.visibility = View.VISIBLE
        if (!mProgrssContainer.isShown)  mProgrssContainer.visibility = View.VISIBLE
    }

    private fun hideProgress() {
        if (mProgress.isShown)             mProgress.visibility = View.GONE
        if (mProgrssContainer.isShown)     mProgrssContainer.visibility = View.GONE
        // Also hides the small spinner when it exists; showLoginButton then sets it GONE again and
        // shows the button.
        if (findViewById<HuddleProgressBar>(ViewIds.activity_sso_progress_bar) != null &&
            findViewById<HuddleProgressBar>(ViewIds.activity_sso_progress_bar).isShown)
            findViewById<HuddleProgressBar>(ViewIds.activity_sso_progress_bar).visibility = View.GONE
        showLoginButton()
    }

    private fun startLoading() {
        val spinner = findViewById<View>(ViewIds.activity_sso_progress_bar)
        // If the spinner is already visible, the button swap is not repeated.
        if (!spinner.isShown) {
            spinner.visibility = View.VISIBLE
            showLoginLoadingState()
        }
    }

    private fun showLoginLoadingState() {
        // INVISIBLE keeps the button's space in the layout while the spinner shows in its place.
        findViewById<View>(ViewIds.activity_sso_login_btn).visibility = View.INVISIBLE
        findViewById<View>(ViewIds.activity_sso_progress_bar).visibility = View.VISIBLE
    }

    private fun showLoginButton() {
        findViewById<View>(ViewIds.activity_sso_login_btn).visibility = View.VISIBLE
        findViewById<View>(ViewIds.activity_sso_progress_bar).visibility = View.GONE
    }

    /**
     * Errors go to a dialog and anything else to a short toast; every call in this class passes
     * true.
     */
    private fun showMessage(isError: Boolean, message: String?) {
        if (isError) {
            DialogHelper.getInstance().showDialog(this, DialogHelper.DialogType.API_ERROR, message, null)
        } else {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        }
    }

    // ── navigation ────────────────────────────────────────────────────────────

    private fun navigateToLogin() {
        startActivity(Intent(this, LoginActivity::class.java))
        applySlideInAnimation()
    }

    private fun handleBack() {
        // Back while the WebView is visible only hides it and leaves the user on the slug form.
        if (findViewById<WebView>(ViewIds.activity_sso_web_view).visibility == View.VISIBLE) {
            findViewById<WebView>(ViewIds.activity_sso_web_view).visibility = View.GONE
            return
        }
        // Otherwise the login screen is opened, this activity finishes, and the default back
        // handling runs.
        navigateToLogin()
        finish()
        super.onBackPressed()
    }


    override fun onBackPressed() = handleBack()

    // ── WebView cleanup ───────────────────────────────────────────────────────

    fun clearWebViewData() {
        // Drops cached resources and navigation history, then deletes the WebView database files
        // by name; deleteDatabase just returns false if a file is absent.
        mWebView.clearCache(true)
        mWebView.clearHistory()
        deleteDatabase("webview.db")
        deleteDatabase("webviewCache.db")
    }

    fun clearCookies() {
        // API 22 and later remove cookies through CookieManager and flush to storage; older
        // versions sync through CookieSyncManager around the removal.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            CookieManager.getInstance().removeAllCookies(null)
            CookieManager.getInstance().flush()
        } else {
            val cm = CookieSyncManager.createInstance(this@SlugActivity)
            cm.startSync()
            with(CookieManager.getInstance()) { removeAllCookie(); removeSessionCookie() }
            cm.stopSync(); cm.sync()
        }
    }

    // ── misc ──────────────────────────────────────────────────────────────────

    private fun disableAutofill() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On API 26 and later the whole window and its descendants are excluded from autofill.
            window.decorView.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS
        }
    }

    private fun applySlideInAnimation() {
        // The login screen slides in from the left while the outgoing screen uses the nothing
        // animation.
        overridePendingTransition(R.anim.slide_in_left, R.anim.nothing)
    }

    private fun notifyKeyboardHidden(keyHeight: Int) {}
    private fun notifyKeyboardShown(keyHeight: Int) {}

    // Remaining LoginView callbacks
    override fun onIdpUserFound(idpUser: ValidateEmailResponse.IdpUser) { TODO("not implemented") }
    override fun onEmailValidated(emailResponse: ValidateEmailResponse) { TODO("not implemented") }
    override fun showEmailError(messageCode: Int) { TODO("not implemented") }
    override fun showEmailFieldError(localMessage: String) { TODO("not implemented") }
    /**
     * Hides progress first, then shows the local message as an error dialog.
     */
    override fun showPasswordFieldError(localMessage: String) { hideProgress(); showMessage(true, localMessage) }
    override fun onForgotPasswordResult(messageCode: Any) { TODO("not implemented") }
    /**
     * Both reset-password callbacks are left empty here, so these results are ignored.
     */
    override fun showResetPasswordError(messageCode: Int) { }
    override fun showPasswordResetSuccess(messageCode: Any) { }
}
