/*
 * Screen where the user enters a VIP code before signing up. submitCode trims the input, swaps the
 * register button for a progress bar and asks SignUpPresenter to check the code. On success,
 * SignUpActivity opens with the code and any company details. On failure, an analytics event is
 * chosen by the error code and an error dialog is shown. In both cases the progress bar is then
 * hidden. The back button and the system back press both return to LoginActivity.
 */
package com.lanvaria.saleshuddleapp.signup

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.InputType
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView

import com.lanvaria.SaleshuddleApp.R
import com.lanvaria.saleshuddleapp.BaseActivity
import com.lanvaria.saleshuddleapp.ViewIds
import com.lanvaria.saleshuddleapp.login.LoginActivity
import com.lanvaria.saleshuddleapp.utils.AnalyticsTracker
import com.lanvaria.saleshuddleapp.utils.AppUtils
import com.lanvaria.saleshuddleapp.utils.DialogHelper
import com.lanvaria.saleshuddleapp.utils.ErrorMessages
import com.lanvaria.saleshuddleapp.utils.logEvent
import com.lanvaria.saleshuddleapp.widgets.HuddleProgressBar
import com.dorvovo.responce.HuddleError
import com.dorvovo.responce.signup.VIPCode

class ValidateCodeActivity : BaseActivity(), SignUpPresenter.CodeListener {
    private lateinit var mSignUpPresenter: SignUpPresenter

    private fun applySlideTransition() {
        overridePendingTransition(R.anim.slide_in_left, R.anim.nothing)
    }

    /**
     * Opens LoginActivity, finishes this screen, then lets the default back handling run.
     */
    private fun handleBack() {
        cancelAndGoToLogin()
        finish()
        super.onBackPressed()
    }

    /**
     * Only acts while the progress bar is showing, so calling it twice does no harm; it also
     * brings the register button back.
     */
    private fun hideProgress() {
        val progressBar = findViewById<HuddleProgressBar>(ViewIds.activity_validate_code_progress_bar)
        if (progressBar.isShown) {
            progressBar.visibility = View.GONE
            val registerButton = findViewById<AppCompatImageView>(ViewIds.activity_validate_code_register_btn)
            registerButton.visibility = View.VISIBLE
        }
    }

    private fun setupSupportText() {
        val supportTv = findViewById<TextView>(ViewIds.activity_validate_code_contact_support_tv)
        supportTv.text = Html.fromHtml(AppUtils.getNeedHelpHtml(this))
    }

    /**
     * Server errors go to a dialog, while local input errors such as an empty code only get a
     * short toast.
     */
    private fun showError(isApi: Boolean, message: String) {
        if (isApi) {
            DialogHelper.getInstance().show(this, DialogHelper.DialogType.API_ERROR, message, null)
        } else {
            Toast.makeText(this@ValidateCodeActivity, message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Hiding the register button while a request is pending stops the code from being submitted
     * again.
     */
    private fun showProgress() {
        val progressBar = findViewById<HuddleProgressBar>(ViewIds.activity_validate_code_progress_bar)
        if (!progressBar.isShown) {
            progressBar.visibility = View.VISIBLE
            val registerButton = findViewById<AppCompatImageView>(ViewIds.activity_validate_code_register_btn)
            registerButton.visibility = View.GONE
        }
    }

    private fun cancelAndGoToLogin() {
        logEvent(this@ValidateCodeActivity,"vip_code_canceled")
        startActivity(Intent(this@ValidateCodeActivity, LoginActivity::class.java))
        applySlideTransition()
    }

    /**
     * The code is read again from the field rather than taken from vipCode. The company id and
     * logo extras are added only when companyDetails is non-null.
     */
    private fun openSignUp(vipCode: VIPCode) {
        val signUpIntent = Intent(this@ValidateCodeActivity, SignUpActivity::class.java)
        val codeEt = findViewById<EditText>(ViewIds.activity_validate_code_identifier_et)
        val code = codeEt.text.toString().trim()
        signUpIntent.putExtra("vip_code", code)
        val companySignUp = vipCode.companyDetails
        if (companySignUp != null) {
            signUpIntent.putExtra("id", companySignUp.id)
            signUpIntent.putExtra("logo", companySignUp.logo)
        }
        startActivity(signUpIntent)
        applySlideTransition()
    }

    /**
     * For example, "  AB12 " is sent as "AB12". Input that is empty after trimming shows a toast
     * and sends no request.
     */
    private fun submitCode() {
        val edtvipcode = findViewById<EditText>(ViewIds.activity_validate_code_identifier_et)
        val code = edtvipcode.text.toString().trim()
        if (code.isNotEmpty()) {
            showProgress()
            mSignUpPresenter.validateCode(code)
        } else {
            val msg = resources.getString(R.string.please_enter_vip_code)
            showError(false, msg)
        }
    }

    /**
     * This screen is not finished, so going back from sign-up returns here.
     */
    override fun onValidCode(vipCode: VIPCode) {
        logEvent(this@ValidateCodeActivity,"vip_code_entered")
        openSignUp(vipCode)
        hideProgress()
    }

    /**
     * Codes with no matching branch log no event but still show the dialog. The dialog text comes
     * from ErrorMessages by messageCode, not from the error's own message.
     */
    override fun onInvalidCode(huddleError: HuddleError) {
        if (huddleError.messageCode == 420007) { ///Expired VIP Code
            logEvent(this@ValidateCodeActivity,"expired_vip_code_entered")
        } else if (huddleError.messageCode == 420006) { ///Invalid VIP Code
            logEvent(this@ValidateCodeActivity,"invalid_vip_code_entered")
        } else if (huddleError.messageCode == 3000031) { ///Player limit exhausted for company
            logEvent(this@ValidateCodeActivity,"CE_player_limit_reached")
        }
        showError(true, ErrorMessages(this@ValidateCodeActivity).getErrorMessage(this, huddleError.messageCode))
        hideProgress()
    }

    override fun onBackPressed() {
        handleBack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_validate_code)
        var screen = getResources().getString(R.string.vip_code_screen)
        AnalyticsTracker.trackScreen(this,screen,ValidateCodeActivity::class.java.simpleName)
        // This resolves to the CodeListener constructor because this activity implements
        // CodeListener only, so only validateCode may be called on this presenter.
        mSignUpPresenter = SignUpPresenter(this, this)
        val registerBtn = findViewById<AppCompatImageView>(ViewIds.activity_validate_code_register_btn)
        registerBtn.setOnClickListener { v: View? -> submitCode() }
        val backBtn = findViewById<AppCompatImageView>(ViewIds.activity_validate_code_Huddle_back_btn_iv)
        backBtn.setOnClickListener { v: View? -> handleBack() }
        val contactSupportTv = findViewById<TextView>(ViewIds.activity_validate_code_contact_support_tv)
        // Tracks the contact-support screen and opens a mail chooser with a subject and a BCC
        // address.
        contactSupportTv.setOnClickListener {
                var screen = getResources().getString(R.string.contact_support_screen)
                AnalyticsTracker.trackScreen(this,screen,ValidateCodeActivity::class.java.simpleName)
                val intent = Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "support@vendor.example", null))
                intent.putExtra(Intent.EXTRA_SUBJECT, resources.getString(R.string.hello_huddle_team))
                intent.putExtra(Intent.EXTRA_BCC, "team@vendor.example")
                startActivity(Intent.createChooser(intent, null))
            }
        setupSupportText()
        val codeEt = findViewById<EditText>(ViewIds.activity_validate_code_identifier_et)
        // Done and Next both submit. Returning false leaves the action unconsumed, so the
        // keyboard's default handling still runs.
        codeEt.setOnEditorActionListener { v, actionId, event ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE, EditorInfo.IME_ACTION_NEXT -> submitCode()
            }
            false
        }
        val edittext = findViewById<EditText>(ViewIds.activity_validate_code_identifier_et)
        // This replaces the layout's inputType with plain text and this flag.
        edittext.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
        // Gives the code field focus as soon as the screen opens.
        findViewById<EditText>(ViewIds.activity_validate_code_identifier_et).requestFocus()
    }
}
