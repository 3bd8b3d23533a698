/*
 * Collects a new user's name, email and password, checks them locally, and sends a registration
 * request carrying the VIP code and id that arrived as intent extras. The activity is the listener
 * for both presenters: SignUpPresenter reports the registration result, and on success a
 * LoginPresenter signs in with the same email and password. The progress overlay is shown before
 * registering and hidden only once the registration fails or the login finishes, so it covers the
 * whole register-then-login chain. After a successful login, the session and player data are saved
 * to App.sharedPref and the task is replaced with the tutorial or the leaderboard.
 */
package com.lanvaria.saleshuddleapp.signup

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.util.Patterns
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import com.lanvaria.SaleshuddleApp.R
import com.lanvaria.saleshuddleapp.App
import com.lanvaria.saleshuddleapp.BaseActivity
import com.lanvaria.saleshuddleapp.ViewIds
import com.lanvaria.saleshuddleapp.fcm.FCMMessagingService
import com.lanvaria.saleshuddleapp.leaderboard.LeaderBoardActivity
import com.lanvaria.saleshuddleapp.login.AppTutorialActivity
import com.lanvaria.saleshuddleapp.login.LoginPresenter
import com.lanvaria.saleshuddleapp.manager.GlideManager
import com.lanvaria.saleshuddleapp.utils.ActionBarManager
import com.lanvaria.saleshuddleapp.utils.AnalyticsTracker
import com.lanvaria.saleshuddleapp.utils.AppPreferences
import com.lanvaria.saleshuddleapp.utils.DialogHelper
import com.lanvaria.saleshuddleapp.utils.ErrorMessages
import com.lanvaria.saleshuddleapp.utils.logEvent
import com.dorvovo.responce.HuddleError
import com.dorvovo.responce.login.LoginResponse
import com.dorvovo.responce.signup.RegisterUser

class SignUpActivity : BaseActivity(), SignUpPresenter.SignUpListener, LoginPresenter.LoginCallback {

    private var signUpViewModel: SignUpPresenter? = null
    private var firstNameEt: EditText? = null
    private var lastNameEt: EditText? = null
    private var emailIdEt: EditText? = null
    private var pwdEt: EditText? = null
    private var confirmPwdEt: EditText? = null
    private var firstNameTv: TextView? = null
    private var lastNameTv: TextView? = null
    private var emailIdTv: TextView? = null
    private var pwdTv: TextView? = null
    private var confirmPwdTv: TextView? = null
    private var logoUrl: String? = null
    private var toolbarHelper: ActionBarManager? = null
    /**
     * Stays uninitialized when the "vip_code" extra is missing; submitSignUp checks for that with
     * isInitialized rather than reading it and crashing.
     */
    lateinit var mVipCode: String
    lateinit var mLoginViewModel: LoginPresenter
    /**
     * Zero means no "id" extra was received, and submitSignUp refuses to register in that case.
     */
    private var vipId: Int = 0

    lateinit var mFooterLayout: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sign_up)
        val title = resources.getString(R.string.sign_up_screen)
        val screenName = SignUpActivity::class.java.simpleName
        AnalyticsTracker.trackScreen(this, title, screenName)

        try {
            val bundle = intent.extras
            if (bundle != null) {
                if (intent.hasExtra("vip_code")) {
                    // If the extra is present but holds null, the !! throws, the catch below logs
                    // it, and mVipCode stays uninitialized.
                    mVipCode = bundle.getString("vip_code")!!
                }
                if (intent.hasExtra("id")) {
                    vipId =  bundle.getInt("id")
                }
                if (intent.hasExtra("logo")) {
                    logoUrl = bundle.getString("logo")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Extras must be read before setupFooter, because the footer only loads a logo when
        // logoUrl is already set.
        setupToolbar()
        setupInputFields()
        setupFooter()
        signUpViewModel = SignUpPresenter(this, this)
    }

    private fun applyEnterTransition() {
        overridePendingTransition(R.anim.slide_in_left, R.anim.nothing)
    }

    private fun setupToolbar() {
        // The helper is created only once, and only while an action bar exists.
        if (supportActionBar != null && toolbarHelper == null) {
            toolbarHelper = ActionBarManager()
        }
        toolbarHelper?.configure(this, supportActionBar!!, ActionBarManager.modeHome)
        toolbarHelper?.setTitle(resources.getString(R.string.sign_up))
        toolbarHelper?.setSubTitle("")
    }

    private fun setupFooter() {
        mFooterLayout = findViewById<View>(ViewIds.activity_sign_up_footer_layout)
        // Consume clicks so they don't fall through to the views underneath
        mFooterLayout.setOnClickListener { }
        val tvCancel = mFooterLayout.findViewById(ViewIds.footer_layout_cancel_tv) as TextView
        tvCancel.text = resources.getString(R.string.back)
        // Both footer labels take their colour from the theme's background colour, which must be a
        // string that Color.parseColor accepts.
        tvCancel.setTextColor(Color.parseColor(App.settings!!.theme.backgroundColor))
        val tvSubmit = mFooterLayout.findViewById(ViewIds.footer_layout_submit_tv) as TextView
        tvSubmit.text = resources.getString(R.string.submit)
        tvSubmit.setTextColor(Color.parseColor(App.settings!!.theme.backgroundColor))
        tvCancel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                logEvent(this@SignUpActivity, "sign_up_canceled")
                // Back finishes the activity directly with a slide-out animation instead of going
                // through onBackPressed, so "sign_up_canceled" is logged once either way.
                overridePendingTransition(R.anim.nothing, R.anim.slide_out_right_view)
                finish()
            }
        })
        tvSubmit.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                submitSignUp()
            }
        })
        if (logoUrl != null && logoUrl!!.isNotEmpty()) {
            val footLayCompLogoIv = mFooterLayout.findViewById(ViewIds.footer_layout_company_logo_iv) as ImageView
            GlideManager.loadImageWithoutAnimation(logoUrl!!, footLayCompLogoIv)
        }
    }

    private fun setupInputFields() {
        // All five fields reuse one item layout, so each title and edit text is looked up inside
        // its own container by the same shared child ids.
        var editProfileItem = findViewById<View>(ViewIds.activity_sign_up_first_name_view)
        firstNameTv = editProfileItem.findViewById(ViewIds.edit_profile_item_title_tv) as TextView
        firstNameTv!!.text = resources.getString(R.string.fname)
        firstNameEt = editProfileItem.findViewById(ViewIds.edit_profile_item_title_et) as EditText
        firstNameEt!!.inputType = InputType.TYPE_CLASS_TEXT

        editProfileItem = findViewById(ViewIds.activity_sign_up_last_name_view)
        lastNameTv = editProfileItem.findViewById(ViewIds.edit_profile_item_title_tv) as TextView
        lastNameTv!!.text = resources.getString(R.string.lname)
        lastNameEt = editProfileItem.findViewById(ViewIds.edit_profile_item_title_et) as EditText
        lastNameEt!!.inputType = InputType.TYPE_CLASS_TEXT

        editProfileItem = findViewById(ViewIds.activity_sign_up_email_view)
        emailIdTv = editProfileItem.findViewById(ViewIds.edit_profile_item_title_tv) as TextView
        emailIdTv!!.text = resources.getString(R.string.email_id)
        emailIdEt = editProfileItem.findViewById(ViewIds.edit_profile_item_title_et) as EditText
        emailIdEt!!.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS

        editProfileItem = findViewById(ViewIds.activity_sign_up_pwd_view)
        pwdTv = editProfileItem.findViewById(ViewIds.edit_profile_item_title_tv) as TextView
        pwdTv!!.text = resources.getString(R.string.password)
        pwdEt = editProfileItem.findViewById(ViewIds.edit_profile_item_title_et) as EditText
        pwdEt!!.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD

        editProfileItem = findViewById(ViewIds.activity_sign_up_confirm_pwd_view)
        confirmPwdTv = editProfileItem.findViewById(ViewIds.edit_profile_item_title_tv) as TextView
        confirmPwdTv!!.text = resources.getString(R.string.confirm_password)
        confirmPwdEt = editProfileItem.findViewById(ViewIds.edit_profile_item_title_et) as EditText
        confirmPwdEt!!.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        // Done or Next on the last field submits the form. Returning false leaves the event
        // unconsumed, so the keyboard's default action still runs.
        confirmPwdEt!!.setOnEditorActionListener { textView, actionId, keyEvent ->
            if ((actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT)) {
                submitSignUp()
            }
            false
        }
    }

    private fun isValidEmail(email: String): Boolean {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    /**
     * A blank email shows a toast, while a malformed one such as "a@b" shows a dialog, because
     * showMessage picks the channel from its first argument.
     */
    private fun validateEmail(email: String): Boolean {
        if (email.isEmpty()) {
            val message = resources.getString(R.string.email_id_can_not_be_blank)
            showMessage(false, message)
            return false
        } else if (!isValidEmail(email)) {
            val message = resources.getString(R.string.email_format_is_not_correct)
            showMessage(true, message)
            return false
        }
        return true
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so the user sees one message at a
     * time. All values are trimmed first, so a name made only of spaces counts as blank.
     */
    private fun submitSignUp() {
        val firstName = firstNameEt!!.text.toString().trim()
        val lastName = lastNameEt!!.text.toString().trim()
        val emailId = emailIdEt!!.text.toString().trim()
        val pwd = pwdEt!!.text.toString().trim()
        val confirmPwd = confirmPwdEt!!.text.toString().trim()

        if (firstName.isEmpty()) {
            val message = resources.getString(R.string.first_name_nt_shd_nt_be_blank)
            showMessage(false, message)
            return
        }
        if (lastName.isEmpty()) {
            val message = resources.getString(R.string.last_name_nt_shd_nt_be_blank)
            showMessage(false, message)
            return
        }

        if (!validateEmail(emailId))
            return

        // Length is checked before matching, so "abc" and "abcd" fail here with the minimum-length
        // message rather than the mismatch message.
        if (pwd.length < 4 || confirmPwd.length < 4) {
            val message = resources.getString(R.string.password_should_have_minimum_4_characters_long)
            showMessage(false, message)
            return
        }
        // Reached only when both passwords are at least four characters long. For example, "abcd"
        // and "abce" produce the mismatch message.
        if (pwd.isEmpty() || confirmPwd.isEmpty() || pwd != confirmPwd) {
            val message = resources.getString(R.string.pwd_n_new_pwd_does_nt_match)
            showMessage(false, message)
            return
        }

        // Missing VIP data cannot be fixed by the user, so only a generic toast is shown.
        if(!::mVipCode.isInitialized || vipId == 0) {
            val message = resources.getString(R.string.something_went_wrong)
            showMessage(false, message)
            return
        }
        logEvent(this, "VIP_form_submitted")
        showProgress()
        // The progress overlay stays visible until onSignUpFailure, onLoginError or onLoginSuccess
        // hides it.
        signUpViewModel!!.registerUser(vipId, firstName, lastName, emailId, pwd, mVipCode)
    }

    /**
     * True shows a modal API-error dialog; false shows a short toast.
     */
    private fun showMessage(isUserError: Boolean, message: String?) {
        if (isUserError)
            DialogHelper.getInstance().showDialog(this@SignUpActivity, DialogHelper.DialogType.API_ERROR,
                    message, null)
        else
            Toast.makeText(this@SignUpActivity, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * isShown is also false when a parent view is hidden, so the visibility is set whenever the
     * view is not actually on screen.
     */
    private fun showProgress() {
        val pbContainer = findViewById(ViewIds.activity_sign_up_pb_container) as FrameLayout
        if (!pbContainer.isShown) {
            pbContainer.visibility = View.VISIBLE
        }
        val pb = findViewById(ViewIds.activity_sign_up_pb) as ProgressBar
        if (!pb.isShown) {
            pb.visibility = View.VISIBLE
        }
    }

    private fun hideProgress() {
        val pbContainer = findViewById(ViewIds.activity_sign_up_pb_container) as FrameLayout
        if (pbContainer.isShown) {
            pbContainer.visibility = View.GONE
        }
        val pb = findViewById(ViewIds.activity_sign_up_pb) as ProgressBar
        if (pb.isShown) {
            pb.visibility = View.GONE
        }
    }

    /**
     * The registration response data is not used here. The email and password are read again from
     * the fields and stored, so the login below uses exactly what the user typed. The progress
     * overlay is left visible for that login.
     */
    override fun onSignUpSuccess(registerUser: RegisterUser.Data) {
        val sharedPref = App.sharedPref
        val email = emailIdEt!!.text.toString().trim()
        sharedPref.email = email
        val pwd = pwdEt!!.text.toString().trim()
        sharedPref.pass = pwd
        logEvent(this, "user_registered")
        // This activity is passed as the login callback, so the result arrives in onLoginSuccess
        // or onLoginError.
        mLoginViewModel = LoginPresenter(this, null, null)
        mLoginViewModel.loginWithPassword(email, pwd, this)
    }

    override fun onSignUpFailure(huddleError: HuddleError) {
        hideProgress()
        // A failure with this particular message code also logs a separate analytics event before
        // the usual error dialog.
        if (huddleError.messageCode == 3000031) {
            logEvent(this, "CE_player_limit_reached")
        }
        showMessage(true, ErrorMessages(this).getErrorMessage(this, huddleError.messageCode))
    }

    /**
     * Logs the same cancel event as the footer's Back button before the normal back handling.
     */
    override fun onBackPressed() {
        logEvent(this, "sign_up_canceled")
        super.onBackPressed()
    }

    /**
     * hideProgress runs first, so if any !! below throws, the catch still leaves the screen
     * usable, but the user stays on sign-up without navigating.
     */
    override fun onLoginSuccess(loginResponse: LoginResponse) {
        try {
            hideProgress()
            val sharedPref = App.sharedPref
            val sessionToken = loginResponse.data.authentication.sessionToken
            sharedPref.accessToken = sessionToken!!
            val playerData = loginResponse.data.player
            sharedPref.userId = playerData!!.playerId!!
            sharedPref.firstName = playerData.firstName!!
            sharedPref.lastName = playerData.lastName!!
            sharedPref.companyId= playerData.companyId!!
            // A newly registered user always starts with a pending email-verification status and
            // is marked as a VIP user.
            sharedPref.emailVerificationStatus = LoginPresenter.LoginStatus.PENDING.toString()
            sharedPref.isVipUser = true
            val code = sharedPref.companyId.toString()
            val fcmToken = sharedPref.fcmToken
            // The device token is registered only when a non-empty FCM token is already stored.
            if (fcmToken != null && fcmToken.isNotEmpty())
                FCMMessagingService.registerDeviceToken(this)
            val appPreference = AppPreferences(this)
            val intent: Intent
            // The AppPreferences flag decides whether the tutorial screen or the leaderboard comes
            // first.
            if (appPreference.isShowTutorial) {
                intent = Intent(this, AppTutorialActivity::class.java)
            } else {
                intent = Intent(this, LeaderBoardActivity::class.java)
            }
            // CLEAR_TASK together with NEW_TASK empties the back stack, so pressing back from the
            // next screen cannot return to sign-up.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
            applyEnterTransition()
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    /**
     * Login errors after a successful registration are shown as a dialog. The stored email and
     * password remain saved in App.sharedPref.
     */
    override fun onLoginError(errorCode: Int) {
        hideProgress()
        val message = ErrorMessages (this).getErrorMessage(this, errorCode)
        showMessage(true, message)
    }
}
