/*
 * Runs a two-step sign-in screen. The user first enters an email, which LoginPresenter checks;
 * only after onEmailValidated does the form slide over to a password field, whose submit calls
 * loginWithPassword. The presenter answers through the LoginView and EmailActivationListener
 * callbacks. Each callback clears the progress state that disableInputs or showProgress set, then
 * shows a dialog, a toast or the next activity. The passwordStep flag is the state they share: it
 * decides what the login button, the back arrow and the keyboard-driven link animations do. Launch
 * arguments carry an error code, a sign-up flag and a deep link, and onResume turns the deep link
 * into a password-reset dialog or an account activation.
 */
package com.lanvaria.saleshuddleapp.login

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.lanvaria.SaleshuddleApp.R
import com.lanvaria.saleshuddleapp.App
import com.lanvaria.saleshuddleapp.fcm.FCMMessagingService
import com.lanvaria.saleshuddleapp.language.LanguageActivity
import com.lanvaria.saleshuddleapp.leaderboard.LeaderBoardActivity
import com.lanvaria.saleshuddleapp.signup.ValidateCodeActivity
import com.lanvaria.saleshuddleapp.utils.AnalyticsTracker
import com.lanvaria.saleshuddleapp.utils.AppPreferences
import com.lanvaria.saleshuddleapp.utils.AppUtils
import com.lanvaria.saleshuddleapp.utils.DialogHelper
import com.lanvaria.saleshuddleapp.utils.DialogHelper.DialogCallback
import com.lanvaria.saleshuddleapp.utils.DialogHelper.DialogType
import com.lanvaria.saleshuddleapp.utils.ErrorMessages
import com.lanvaria.saleshuddleapp.utils.logEvent
import com.lanvaria.saleshuddleapp.utils.logEventWithParams
import com.dorvovo.listener.ResponseListener
import com.dorvovo.manager.HuddleAuth
import com.dorvovo.responce.HuddleError
import com.dorvovo.responce.HuddleResponse
import com.dorvovo.responce.login.DomainVerifiedResponse
import com.dorvovo.responce.login.LoginResponse
import com.dorvovo.responce.login.ValidateEmailResponse
import com.dorvovo.util.Utility
import kotlinx.android.synthetic.main.login_fragment.*

class LoginFragment : Fragment(), LoginPresenter.LoginView, LoginPresenter.EmailActivationListener {


    // Holds the "deep_link" argument. onResume reads it again on every resume, and handleDeepLink
    // or onDestroyView clear the argument so that a link is acted on only once.
    private var deepLink: String? = null
    // When true, onViewCreated opens the resend-activation dialog with the default
    // verification-pending text as soon as the form is built.
    private var fromSignUp = false
    // Assigned in onViewCreated. showProgress and hideProgress read it without a check, so calling
    // them before the view exists throws UninitializedPropertyAccessException.
    lateinit var mProgress: ProgressBar
    lateinit var mProgrssContainer: FrameLayout

    // The host activity must implement this. onAttach casts the context to it and fails at attach
    // time if the host does not.
    interface ActivityCallback {
        /**
         * Called right after each startActivity that leaves this screen.
         */
        fun onLoginNavigate()
        /**
         * showLoginAnimationsBackward passes true and showPasswordStep passes false.
         */
        fun setLoginAnimating(loading: Boolean)
    }

    lateinit var activityCallback: ActivityCallback

    // mContext is assigned before the cast, so it is set even when the cast throws and is rethrown
    // with a clearer message.
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            mContext = context
            activityCallback = context as ActivityCallback
        } catch (e: ClassCastException) {

            throw ClassCastException(
                context.toString()
                        + " must implement Login listener"
            )
        }
    }

    // 0 means no error to show. A missing "errorCode" argument also reads as 0.
    private var errorCode: Int = 0


    // Bundle getters return defaults for missing keys: 0 for errorCode, null for deepLink and
    // false for fromSignUp.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            errorCode = it.getInt("errorCode")
            deepLink = it.getString("deep_link")

            fromSignUp = it.getBoolean("from_sign_up")
        }


    }

    // attachToRoot is false because the fragment manager adds the returned view to the container
    // itself.
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.login_fragment, container, false)
    }

    // Set in onAttach and used for every dialog, string and presenter call in the fragment.
    lateinit var mContext: Context
    // Created in onViewCreated, so presenter callbacks can only arrive after the view exists.
    lateinit var mLoginViewModel: LoginPresenter


    // False while the email field is shown and true on the password step. onEmailValidated sets
    // it; the back arrow, showEmailFieldError and showEmailError reset it.
    var passwordStep = false
    // Holds the number of pixels of the root view hidden behind the keyboard or other insets. The
    // global layout listener recomputes it, and both step animations reuse it as the offset for
    // the links.
    var animResId = 0

    // All view wiring sits in one try block. If any line throws, the remaining listeners are not
    // attached and the exception is only printed. The fromSignUp dialog sits outside the block and
    // still opens.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        try {
            // In the Arabic locale the back arrow and the login button are mirrored so that their
            // arrows point the other way.
            if (App.sharedPref.locale == LanguageActivity.arabicCode) {
                AppUtils.mirrorView(login_frag_Huddle_back_btn_iv!!)
                AppUtils.mirrorView(login_frag_login_btn!!)
            }


            // The fragment passes itself twice, as the login view and as the activation listener,
            // so every presenter result comes back to the overrides below.
            mLoginViewModel = LoginPresenter(view.context, this, this)
            mProgress = login_fragment_pb
            mProgrssContainer = login_fragment_pb_container_fl


            // One button serves both steps: before the email is accepted it validates the email,
            // and afterwards it submits the password.
            login_frag_login_btn.setOnClickListener {
                if (!passwordStep) {
                    checkEmailValid()
                } else
                    submitLogin()
            }

            login_frag_emailId_et.requestFocus()


            // Returning false leaves the IME action unconsumed, so the system default still runs
            // after the check. Focus moves to the password field only when validateEmail returns
            // true.
            login_frag_emailId_et.setOnEditorActionListener { v, actionId, event ->
                var handled = false
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (checkEmailValid()) {
                        login_frag_emailId_et.clearFocus()
                        login_frag_pwd_et.requestFocus()
                    }
                    handled = false
                }
                handled
            }

            // Both DONE and NEXT submit, so either keyboard key ends the password step.
            login_frag_pwd_et.setOnEditorActionListener { v, actionId, event ->
                var handled = false

                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT) {
                    submitLogin()
                    handled = false
                }
                handled
            }

            login_frag_contact_support_tv.setOnClickListener {
                // Screen tracking needs an Activity, so it is skipped while the fragment is
                // detached; the email intent below still starts.
                if (activity != null) {
                    AnalyticsTracker.trackScreen(
                        activity as Activity,
                        resources.getString(R.string.contact_support_screen),
                        javaClass.simpleName
                    )
                }

                // ACTION_SENDTO with a mailto Uri limits the chooser to email apps. Subject and
                // BCC are filled in, and the chooser has no title.
                val intent = Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "support@helpdesk.example", null))
                intent.putExtra(Intent.EXTRA_SUBJECT, mContext.resources.getString(R.string.hello_huddle_team))
                intent.putExtra(
                    Intent.EXTRA_BCC,
                    "team-group@mail.example"
                )
                mContext.startActivity(Intent.createChooser(intent, null))
            }

            login_frag_sso_user_tv.setOnClickListener {
                // The slide transition must follow startActivity, and the host is told afterwards
                // that the user navigated away.
                startActivity(Intent(mContext, SlugActivity::class.java))
                playSlideInLeft()
                activityCallback.onLoginNavigate()


            }

            // The form starts on the email step, so the back arrow starts hidden and not
            // clickable.
            setViewVisible(login_frag_Huddle_back_btn_iv!!, false)


            login_frag_Huddle_back_btn_iv.setOnClickListener {
                // passwordStep is reset before the animation so that the layout listener, which
                // fires during the transition, animates the email-step links.
                passwordStep = false

                showLoginAnimationsBackward()
            }

            login_frag_forgot_pwd_tv.setOnClickListener {
                showForgotPasswordDialog()
            }

            login_frag_sign_up_tv.setOnClickListener {
                startActivity(Intent(mContext, ValidateCodeActivity::class.java))
                playSlideInLeft()
                activityCallback.onLoginNavigate()
            }
            // Measures how much of the root view is covered (e.g. by the keyboard) and moves the links accordingly
            val l = ViewTreeObserver.OnGlobalLayoutListener {
                // r receives the part of the window that is still visible. The height it loses is
                // what the keyboard covers.
                val r = Rect()
                activity?.window?.decorView?.getWindowVisibleDisplayFrame(r)

                // Example: root 2000 px, navigation bar 120 px. With the visible frame at 1880 the
                // result is 2000-(120+1880)=0, so the links are restored. With the keyboard up and
                // the frame at 1100, the result is 780 and the links move by 780.
                if (AppUtils.hasNavigationBar(activity?.resources!!)) {
                    var height = 0
                    // The platform dimen is looked up by name. If it is not found, resourceId is 0
                    // and height stays 0.
                    val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
                    if (resourceId > 0)
                        height = resources.getDimensionPixelSize(resourceId)

                    animResId = login_frag_root_constraint_layout.rootView.height - (height + r.height())
                } else
                    animResId = login_frag_root_constraint_layout.rootView.height - (r.height())

                // A value of 0 or less means nothing is covered. Which links move depends on
                // passwordStep.
                if (animResId <= 0) {
                    fadeInLoginLinks(animResId)
                } else {
                    fadeOutLoginLinks(animResId)
                }

            }
            login_frag_root_constraint_layout.viewTreeObserver.addOnGlobalLayoutListener(l)
            // The listener is kept so that onDestroyView can detach it from the view tree.
            layoutListener = l

            // 0 and the silent code show nothing. Only the inactive-user and user-not-found codes
            // open a dialog; any other code is ignored here.
            if (errorCode != 0 && errorCode != ErrorMessages.silentErrorCode()) {
                when (errorCode) {
                    ErrorMessages.inactiveUserCode() -> showApiError(resources.getString(R.string.inactive_contact_manager))
                    ErrorMessages.userNotFoundCode() -> showApiError(resources.getString(R.string.user_not_found))
                }
            }

            setContactSupportText()

        } catch (e: Exception) {
            e.printStackTrace()
        }

        // A null message makes showResendActivationDialog fall back to verification_pending. The
        // second button is labelled "ok" instead of "cancel".
        if (fromSignUp) {
            showResendActivationDialog(
                null,
                mContext.resources.getString(R.string.resend_link),
                mContext.resources.getString(R.string.ok)
            )
        }

    }

    // The help text is HTML, so it is parsed into styled text before it is shown.
    private fun setContactSupportText() {
        login_frag_contact_support_tv.text = Html.fromHtml(AppUtils.getNeedHelpHtml(mContext))
    }

    // Fields are locked and the login button fades out before validation starts. hideProgress,
    // reached from the presenter callbacks, enables them again and restores the button.
    private fun checkEmailValid(): Boolean {
        disableInputs()
        animateViewAlpha(false, login_frag_login_btn, false)

        return mLoginViewModel.validateEmail(login_frag_emailId_et!!.text.toString().trim())
    }

    // Both values are trimmed, so leading or trailing spaces in a password are never sent.
    private fun submitLogin() {
        disableInputs()
        animateViewAlpha(false, login_frag_login_btn, false)

        val userEmail = login_frag_emailId_et!!.text.toString().trim()
        val pwd = login_frag_pwd_et!!.text.toString().trim()

        mLoginViewModel.loginWithPassword(userEmail, pwd)


    }

    // Undoes showPasswordStep. The password field slides out to the right while the email field
    // slides in, and the back arrow is hidden while the login button returns. Sign-up and SSO
    // links come back from the animResId offset.
    fun showLoginAnimationsBackward() {

        activityCallback.setLoginAnimating(true)

        login_frag_pwd_til.startAnimation(
            AnimationUtils.loadAnimation(
                activity,
                R.anim.slide_out_right_view
            )
        )
        login_frag_emailId_til.startAnimation(
            AnimationUtils.loadAnimation(
                activity,
                R.anim.slide_in_right
            )
        )

        login_frag_pwd_til.visibility = View.GONE
        login_frag_emailId_til.visibility = View.VISIBLE


        setViewVisible(login_frag_Huddle_back_btn_iv, false)
        setViewVisible(login_frag_login_btn, true)
        AppUtils.hideViewToOffset(login_frag_forgot_pwd_tv,animResId)
        AppUtils.showViewFromOffset(login_frag_sign_up_tv,animResId)
        AppUtils.showViewFromOffset(login_frag_sso_user_tv,animResId)


        // The forgot-password link is set to GONE only after 400 ms, so its offset animation can
        // play before it leaves the layout.
        handler.postDelayed({
            login_frag_forgot_pwd_tv.visibility = View.GONE

            login_frag_emailId_et.requestFocus()
        }, 400)

    }

    // Visibility changes at once. The alpha change is always animated, and clickability follows
    // the visible flag.
    private fun setViewVisible(view: View, visible: Boolean) {
        if (visible) {
            view.visibility = View.VISIBLE
            Utility.setAlpha(true, view, 0f, 1f)

            view.isClickable = true

        } else {
            view.visibility = View.GONE
            Utility.setAlpha(true, view, 1f, 0f)
            view.isClickable = false

        }
    }

    // Only alpha and clickability change. Visibility stays as it was, so a faded-out view keeps
    // its place in the layout.
    private fun animateViewAlpha(animate: Boolean, view: View, visible: Boolean) {
        if (visible) {
            Utility.setAlpha(animate, view, 0f, 1f)
            view.isClickable = true

        } else {
            Utility.setAlpha(animate, view, 1f, 0f)
            view.isClickable = false

        }
    }


    // The !! reads of the token, player, playerId and companyId throw on null; the catch only
    // prints. In that case no screen opens, and any preferences written before the failing line
    // stay stored.
    override fun onLoginSuccess(loginResponse: LoginResponse) {


        try {

            hideProgress()
            App.sharedPref.accessToken = loginResponse.data.authentication.sessionToken!!
            App.sharedPref.userId = loginResponse.data.player!!.playerId!!
            App.sharedPref.firstName = loginResponse.data.player!!.firstName ?: ""
            App.sharedPref.lastName = loginResponse.data.player!!.lastName ?: ""
            App.sharedPref.companyId = loginResponse.data.player!!.companyId!!

            // The device is registered for push messages only when an FCM token was saved earlier.
            if (!App.sharedPref.fcmToken.isNullOrEmpty()) {
                FCMMessagingService.registerDevice(mContext = mContext)

            }

            // isShowTutorial decides whether the tutorial or the leaderboard opens first.
            // onLoginNavigate follows either way.
            if (AppPreferences(mContext).isShowTutorial) {
                //Open App Tutorial
                startActivity(Intent(activity, AppTutorialActivity::class.java))
                activityCallback.onLoginNavigate()
            } else {
                // Open Home Screen
                startActivity(Intent(activity, LeaderBoardActivity::class.java))
                activityCallback.onLoginNavigate()

            }


        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    // The parameter animResId is the animation resource for the password field. It shadows the
    // pixel field, so the offsets below use this.animResId explicitly.
    private fun showPasswordStep(animResId: Int) {

        activityCallback.setLoginAnimating(false)


        login_frag_emailId_til.startAnimation(
            AnimationUtils.loadAnimation(
                activity,
                R.anim.slide_out_left
            )
        )
        login_frag_pwd_til.startAnimation(
            AnimationUtils.loadAnimation(
                activity,
                animResId
            )
        )

        login_frag_pwd_til.visibility = View.VISIBLE
        login_frag_emailId_til.visibility = View.GONE

        // The forgot-password link must be visible before showViewFromOffset animates it in.
        login_frag_forgot_pwd_tv.visibility = View.VISIBLE

        setViewVisible(login_frag_Huddle_back_btn_iv, true)
        AppUtils.hideViewToOffset(login_frag_sign_up_tv,this.animResId)
        AppUtils.hideViewToOffset(login_frag_sso_user_tv,this.animResId)
        AppUtils.showViewFromOffset(login_frag_forgot_pwd_tv,this.animResId)


        // After the 400 ms slide, the email-step links leave the layout, focus moves to the
        // password field and the keyboard is toggled.
        handler.postDelayed({
            login_frag_sign_up_tv.visibility = View.GONE
            login_frag_sso_user_tv.visibility = View.GONE
            login_frag_pwd_et.requestFocus()
            AppUtils.toggleKeyboard(activity as Activity)
        }, 400)

    }


    // The numeric code is mapped to text by ErrorMessages and shown in an API_ERROR dialog.
    override fun onLoginError(code: Int) {
        hideProgress()
        showMessage(true, ErrorMessages(mContext).getErrorMessage(mContext, code))
    }

    override fun showPasswordFieldError(localMessage: String) {
        hideProgress()
        showMessage(true, localMessage)
    }


    override fun showDomainError(huddleError: HuddleError) {
        TODO("not implemented")
    }

    override fun onDomainVerified(domainVerifiedResponse: DomainVerifiedResponse) {
        TODO("not implemented")
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onIdpUserFound(idpUser: ValidateEmailResponse.IdpUser) {

    }

    // The "login" analytics event is tagged with method "Regular". A logging failure, including a
    // failed Activity cast of mContext, is swallowed so that the password step still opens.
    override fun onEmailValidated(emailResponse: ValidateEmailResponse) {
        hideProgress()


        val bundle = Bundle()
        val bSubName = "Regular"
        bundle.putString("method", bSubName)

        try {
            logEventWithParams(mContext as Activity, "login", bundle)
        } catch (e: Exception) {
        }

        // Set before the animation so that the layout listener, which fires during it, moves the
        // password-step links.
        passwordStep = true
        showPasswordStep(R.anim.slide_in_left_view)


    }


    // Keeps or returns the form on the email step so that the next button press validates the
    // email again.
    override fun showEmailFieldError(message: String) {
        hideProgress()
        passwordStep = false

        showMessage(true, message)
    }

    // An Int is treated as an error code and passed to ErrorMessages. Anything else is cast to
    // String; a value of any other type throws and is only printed.
    override fun onForgotPasswordResult(anyMessage: Any) {
        hideProgress()
        try {
            if (anyMessage !is Int)
                showMessage(true, (anyMessage as String))
            else
                showMessage(true, ErrorMessages(mContext).getErrorMessage(mContext, anyMessage))
        } catch (e: Exception) {
            e.printStackTrace()

        }
    }

    // messageCode is not read, so every success shows the same toast.
    override fun showPasswordResetSuccess(messageCode: Any) {
        Toast.makeText(activity, resources.getString(R.string.your_password_has_been_reset), Toast.LENGTH_SHORT).show()
        hideProgress()
    }

    override fun showResetPasswordError(code: Int) {

        // requireContext throws IllegalStateException if the fragment is no longer attached when
        // the result arrives.
        val mesg = ErrorMessages(mContext).getErrorMessage(requireContext(), code)
        Toast.makeText(activity, mesg, Toast.LENGTH_SHORT).show()
        hideProgress()
    }

    override fun showEmailError(code: Int) {
        hideProgress()
        passwordStep = false

        try {
            // Only 420018 leads to the resend-activation dialog; every other code is shown as a
            // plain error dialog.
            when (code) {
                420018 -> // User Not Activated
                {
                    // resendActivationLink sends the link to the stored email.
                    App.sharedPref.email = login_frag_emailId_et.text.toString().trim()
                    showResendActivationDialog(
                        ErrorMessages(mContext).getErrorMessage(mContext, code),
                        mContext.resources.getString(R.string.resend_link),
                        mContext.resources.getString(R.string.cancel)
                    )
                }
                else -> showMessage(
                    true,
                    ErrorMessages(mContext).getErrorMessage(
                        mContext,
                        code
                    )
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    // The dialog is prefilled with the email typed on the form, with the cursor at the end. It
    // cannot be cancelled, so only its two buttons close it.
    private fun showForgotPasswordDialog() {

        val dialog = Dialog(mContext)
        dialog.setContentView(R.layout.forgot_password_dialog)

        val window = dialog.window
        window?.setBackgroundDrawableResource(android.R.color.transparent)

        dialog.setCancelable(false)
        if (!dialog.isShowing)
            dialog.show()

        val forgetPwdEmailEt = dialog.findViewById<EditText>(R.id.forgot_pwd_dialog_email_et)
        forgetPwdEmailEt.setText(login_frag_emailId_et!!.text)
        forgetPwdEmailEt.setSelection(forgetPwdEmailEt.text.toString().length)

        val forgetPwdCancelTV = dialog.findViewById<TextView>(R.id.forgot_pwd_dialog_cancel_tv)
        forgetPwdCancelTV.setOnClickListener(DismissDialogListener(dialog))

        val forgetPwdOkTv = dialog.findViewById<TextView>(R.id.forgot_pwd_dialog_ok_tv)
        forgetPwdOkTv.setOnClickListener {

            try {
                logEvent(mContext as Activity, "password_requested")
            } catch (e: Exception) {
            }

            val email = dialog.findViewById<EditText>(R.id.forgot_pwd_dialog_email_et).text.toString().trim()
            // Empty or badly formed emails show a toast and return early, so the dialog stays open
            // for a correction.
            if (email.isEmpty()) {
                showMessage(false, mContext.getString(R.string.email_id_can_not_be_blank))
                return@setOnClickListener
            }
            if (!Utility.isEmailValid(email)) {
                showMessage(false, mContext.getString(R.string.email_format_is_not_correct))
                return@setOnClickListener
            }
            if (dialog.isShowing)
                dialog.dismiss()

            showProgress()
            // progressTintList exists from API 21, so older devices keep the default tint.
            if (Build.VERSION.SDK_INT >= 21) {
                mProgress.progressTintList = ColorStateList.valueOf(Color.BLUE)
            }

            // The outcome arrives through onForgotPasswordResult, which hides the progress shown
            // above.
            mLoginViewModel.requestPasswordReset(email)
        }

    }

    private fun showProgress() {
        // isShown is also false when an ancestor is hidden, so the check looks at effective
        // visibility, not only the view's own flag.
        if (!mProgress.isShown) {
            mProgress.visibility = View.VISIBLE
        }

        if (!mProgrssContainer.isShown) {
            mProgrssContainer.visibility = View.VISIBLE
        }
    }


    // Shows the inline progress bar and locks both fields. hideProgress undoes both.
    private fun disableInputs() {
        val loginFragProgressBar = login_frag_progress_bar
        if (!loginFragProgressBar.isShown)
            loginFragProgressBar.visibility = View.VISIBLE
        login_frag_emailId_et!!.isEnabled = false
        login_frag_pwd_et!!.isEnabled = false

    }

    // Clears both progress indicators. The login button comes back only if the inline bar was
    // still showing, which means it is restored once after each disableInputs.
    private fun hideProgress() {
        if (mProgress.isShown) {
            mProgress.visibility = View.GONE
        }

        if (mProgrssContainer.isShown) {
            mProgrssContainer.visibility = View.GONE
        }


        val loginFragProgressBar = login_frag_progress_bar
        if (loginFragProgressBar != null) {
            if (loginFragProgressBar.isShown) {
                loginFragProgressBar.visibility = View.GONE
                setViewVisible(login_frag_login_btn, true)
            }
        }

        // Safe calls let these lines run when the synthetic lookups return null.
        login_frag_emailId_et?.isEnabled = true
        login_frag_pwd_et?.isEnabled = true

    }

    // When isDialog is true, an API_ERROR dialog with no callback is shown; otherwise a short
    // toast.
    private fun showMessage(isDialog: Boolean, message: String) {
        if (isDialog) {
            DialogHelper.getInstance().showDialog(mContext, DialogType.API_ERROR, message, null)
        } else
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }

    // Same dialog as showMessage, but with a callback whose buttons do nothing.
    private fun showApiError(message: String) {

        DialogHelper.getInstance().showDialog(mContext, DialogType.API_ERROR, message, EmptyDialogListener())
    }

    //region activation link
    private fun showResendActivationDialog(
        message: String?,
        resendStr: String, cancelStr: String
    ) {
        // Falls back to the verification-pending text, as the fromSignUp path in onViewCreated
        // relies on.
        val mMesage = message ?: mContext.resources.getString(R.string.verification_pending)
        DialogHelper.getInstance().showDialog(
            mContext,
            DialogType.RESEND_ACTIVATION_LINK,
            mMesage,
            object : DialogCallback() {
                // The positive callback only closes the dialog; the negative callback sends the
                // link again.
                override fun onPositive() {
                    DialogHelper.getInstance().dismissDialog(DialogType.RESEND_ACTIVATION_LINK)
                }

                override fun onNegative() {
                    resendActivationLink()
                }
            },
            resendStr,
            cancelStr
        )
    }

    private fun resendActivationLink() {
        // Both values come from shared preferences. showEmailError stores the email just before
        // this dialog can call here.
        val email = App.sharedPref.email
        val userId = App.sharedPref.userId

        // Without a stored email the request is skipped and nothing is shown.
        if (email.isNullOrEmpty()!!)
            return



        HuddleAuth.resendActivationLink(
            email,
            userId,
            object : ResponseListener {

                // On success the verification-pending text is shown again as a dialog.
                override fun onSuccess(any: HuddleResponse) {
                    showMessage(
                        true,
                        mContext.resources.getString(R.string.verification_pending)
                    )
                }

                override fun onError(any: Any) {
                    // onError assumes a HuddleError. Any other type throws ClassCastException
                    // here.
                    val e : HuddleError = any as HuddleError
                    showMessage(true, ErrorMessages(mContext).getErrorMessage(mContext, e.messageCode))
                }
            }
        )


    }

    // Shows the full-screen progress. The presenter answers through onActivationSuccess or
    // onActivationFail, which both hide it.
    private fun activateUser(token: String) {
        showProgress()
        mLoginViewModel.activateEmail(token)
    }


    override fun onActivationSuccess() {
        logEvent(mContext as Activity, "account_activated")
        // autoLogin signs in only with the credentials of a sign-up on this device; otherwise the login form is back.
        hideProgress()
        // A resend dialog may still be open from showEmailError or the sign-up path, so it is
        // closed before the automatic login.
        DialogHelper.getInstance().dismissDialog(DialogType.RESEND_ACTIVATION_LINK)
        autoLogin()
    }

    // Only code 420002 offers to resend the link; any other code is shown as a plain error dialog.
    override fun onActivationFail(huddleError: HuddleError) {
        hideProgress()
        //show message as error occurred

        if (huddleError.messageCode == 420002) {
            // Dialog for resend the activation link.
            showResendActivationDialog(
                ErrorMessages(mContext).getErrorMessage(mContext, huddleError.messageCode),
                mContext.resources.getString(R.string.resend_link),
                mContext.resources.getString(R.string.cancel)
            )
        } else {
            showMessage(
                true,
                ErrorMessages(mContext).getErrorMessage(mContext, huddleError.messageCode)
            )
        }
    }


    //endregion

    //region EmptyListener
    class EmptyDialogListener : DialogCallback() {
        /**
         * Used where DialogHelper needs a callback but neither button should do anything more.
         */
        override fun onPositive() {}

        override fun onNegative() {}
    }
    //endregion

    //region DismissListener
    private class DismissDialogListener(private val dialog: Dialog) : View.OnClickListener {
        /**
         * The isShowing check makes a repeated click harmless once the dialog has closed.
         */
        override fun onClick(v: View) {
            if (dialog.isShowing)
                dialog.dismiss()
        }
    }
    //endregion

    override fun onResume() {

        // Arguments are read again on every resume, before super.onResume. A deep link is handled
        // only while its argument is still non-null.
        arguments?.let {
            errorCode = it.getInt("errorCode")
            deepLink = it.getString("deep_link")

            if (deepLink != null) {
                handleDeepLink()
            }
        }
        super.onResume()
    }

    private fun handleDeepLink() {
        // The changePassword check comes first, so a link containing both keywords takes the reset
        // path. Example: a link with id=42 and token=abc opens the reset dialog for user 42. With
        // id=x, toIntOrNull gives null, and the argument is cleared without a dialog.
        if (!deepLink.isNullOrEmpty() && deepLink!!.contains("changePassword")) {

            val uri = Uri.parse(deepLink);
            val userId = uri.getQueryParameter("id");
            val token = uri.getQueryParameter("token");
            val userType = uri.getQueryParameter("type");

            val id: Int? = userId?.toIntOrNull();

            if (id != null && token != null)
                showResetPasswordDialog(id, token)
            else
                arguments?.putString("deep_link", null)

            return
        }

        // The argument is cleared whether or not a token was found, so an activation link without
        // a token is dropped silently.
        if (!deepLink.isNullOrEmpty() && deepLink!!.contains("activateUser")) {

            val token = Uri.parse(deepLink).getQueryParameter("token")
            if (token != null)
                activateUser(token)
            arguments?.putString("deep_link", null)
            return
        }

    }

    private fun showResetPasswordDialog(userId: Int, token: String) {



        val dialog = Dialog(requireContext())
        dialog.setContentView(R.layout.dialog_reset_password)
        val window = dialog.window
        window?.setBackgroundDrawableResource(android.R.color.transparent)

        // The dialog takes 80% of the screen width, for example 1080 px gives 864 px.
        val width = (resources.displayMetrics.widthPixels * 0.80).toInt()

        dialog.window?.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog.setCancelable(false)

        val newPwdView = dialog.findViewById<View>(R.id.dialog_reset_password_pwd_view)
        val newPwdTV = newPwdView.findViewById<TextView>(R.id.edit_profile_item_title_tv)
        newPwdTV.text = resources.getString(R.string.new_password)
        val newPwdEt = newPwdView.findViewById<EditText>(R.id.edit_profile_item_title_et)
        // Both fields reuse one item layout and are told apart only through their parent view; the
        // password input type masks what is typed.
        newPwdEt.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD

        val confirmPwdView = dialog.findViewById<View>(R.id.dialog_reset_password_confirm_pwd_view)
        val confirmPwdTV = confirmPwdView.findViewById<TextView>(R.id.edit_profile_item_title_tv)
        confirmPwdTV.text = resources.getString(R.string.confirm_new_password)
        val confirmPwdEt = confirmPwdView.findViewById<EditText>(R.id.edit_profile_item_title_et)
        confirmPwdEt.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD

        val okButton = dialog.findViewById<TextView>(R.id.dialog_reset_confirm_pwd_view_submit_btn)
        val cancelButton = dialog.findViewById<TextView>(R.id.dialog_reset_confirm_pwd_view_cancel_btn)

        cancelButton.setOnClickListener(CancelDialogListener(dialog))


        okButton.setOnClickListener {
            // Both fields must be non-empty and hold at least 4 characters after trimming. For
            // example, " abc " trims to 3 and gets the minimum-length toast, while a mismatch of
            // trimmed values gets the match toast.
            if (!newPwdEt.text.isNullOrEmpty() && !confirmPwdEt.text.isNullOrEmpty() && (newPwdEt.text.toString().trim().length >= 4) && (confirmPwdEt.text.toString().trim().length >= 4)) {
                if (newPwdEt.text.toString().trim() != confirmPwdEt.text.toString().trim()) {
                    Toast.makeText(
                        activity,
                        resources.getString(R.string.pwd_n_new_pwd_does_nt_match),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    val pwd = confirmPwdEt.text.toString().trim()

                    // The result arrives through showPasswordResetSuccess or
                    // showResetPasswordError, which hide the progress shown next.
                    mLoginViewModel.resetPassword(userId, token, pwd)

                    showProgress()

                    dialog.cancel()
                }
            } else {
                Toast.makeText(
                    activity,
                    resources.getString(R.string.password_should_have_minimum_4_characters_long),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }


        dialog.setCancelable(false)
        if (!dialog.isShowing)
            dialog.show()

        // The argument is cleared as soon as the dialog opens, so the next resume does not open it
        // again.
        arguments?.putString("deep_link", null)

    }

    // Uses cancel instead of dismiss, which also notifies any cancel listener set on the dialog.
    private class CancelDialogListener(private val dialog: Dialog) : View.OnClickListener {
        override fun onClick(v: View) {
            dialog.cancel()
        }
    }


    companion object Companion {
        /**
         * These keys must match the ones read in onCreate and onResume. deepLink defaults to null,
         * which means no link to handle.
         */
        fun newInstance(errorCode: Int, fromSignUp: Boolean, deepLink: String? =null): LoginFragment {
            val loginFragment = LoginFragment()
            loginFragment.arguments = Bundle().apply {
                putInt("errorCode", errorCode)
                putString("deep_link", deepLink)
                putBoolean("from_sign_up", fromSignUp)
            }
            return loginFragment
        }
    }

    override fun onDestroyView() {
        // Removes the layout listener so it cannot run against views that no longer exist.
        // Dropping the sign-up flag and the deep link keeps a recreated view from reopening their
        // dialogs.
        layoutListener?.let { view?.viewTreeObserver?.removeOnGlobalLayoutListener(it) }
        layoutListener = null
        if (arguments != null) {
            arguments?.remove("from_sign_up")
            arguments?.remove("deep_link")
        }
        super.onDestroyView()
    }

    // Runs the 400 ms follow-ups of both step animations. It is bound to the looper of the thread
    // that constructs the fragment.
    private val handler = Handler()

    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    // Auto Login
    private fun autoLogin() {
        // Does nothing unless both an email and a password are stored. Otherwise the result comes
        // back through onLoginSuccess or onLoginError, as for a typed login.
        if (!App.sharedPref.email.isNullOrEmpty() &&
            !App.sharedPref.pass.isNullOrEmpty()
        )
            mLoginViewModel.loginWithPassword(
                App.sharedPref.email!!, App.sharedPref.pass!!
            )
    }

    // Called with animResId at 0 or below, meaning nothing is covered. The passwordStep flag picks
    // which links are moved.
    private fun fadeInLoginLinks(time : Int) {
        if (!passwordStep) {
            AppUtils.hideViewToOffset(login_frag_sign_up_tv,time)
            AppUtils.hideViewToOffset(login_frag_sso_user_tv,time)
        }
        else
            AppUtils.hideViewToOffset(login_frag_forgot_pwd_tv,time)
    }

    // Called with a positive animResId, the covered height in pixels, which the links are moved
    // by.
    private fun fadeOutLoginLinks(time : Int) {
        if (!passwordStep) {
            AppUtils.showViewFromOffset(login_frag_sign_up_tv,time)
            AppUtils.showViewFromOffset(login_frag_sso_user_tv,time)
        }
        else
            AppUtils.showViewFromOffset(login_frag_forgot_pwd_tv,time)
    }

    // Must run right after startActivity to replace its transition. It does nothing while the
    // fragment is detached.
    private fun playSlideInLeft() {
        activity?.overridePendingTransition(R.anim.slide_in_left, R.anim.nothing)
    }

}
