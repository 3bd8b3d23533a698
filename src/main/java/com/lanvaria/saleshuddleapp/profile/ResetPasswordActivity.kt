/*
 * Lets the user change their password from three masked fields. A change is sent only when all
 * three fields are filled in and each has at least 4 characters. The request goes to
 * PlayerManager.updateUserSession while a progress overlay is shown. A dialog reports the result,
 * and only the success dialog closes the screen. The lateinit fields are assigned in onCreate
 * through initViews, so any submit path depends on onCreate having run first.
 */
package com.lanvaria.saleshuddleapp.profile

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.InputType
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
import com.lanvaria.saleshuddleapp.manager.GlideManager
import com.lanvaria.saleshuddleapp.utils.ActionBarManager
import com.lanvaria.saleshuddleapp.utils.DialogHelper
import com.lanvaria.saleshuddleapp.utils.ErrorMessages
import com.lanvaria.saleshuddleapp.utils.logEvent
import com.dorvovo.listener.ResponseListener
import com.dorvovo.manager.PlayerManager
import com.dorvovo.responce.HuddleError
import com.dorvovo.responce.HuddleResponse

class ResetPasswordActivity : BaseActivity() {

    /**
     * Set to this activity in onCreate and read by the response callbacks for error text and event
     * logging.
     */
    lateinit var context: Context
    lateinit var oldPasswordField: EditText
    lateinit var newPasswordField: EditText
    lateinit var confirmNewPasswordField: EditText
    private var toolbarHelper: ActionBarManager? = null
    lateinit var mFooterLayout: View

    /**
     * Uses the same slide-out animation as the footer cancel button, so both ways out look the
     * same.
     */
    override fun onBackPressed() {
        super.onBackPressed()

        //Custom transition
        overridePendingTransition(R.anim.nothing, R.anim.slide_out_right_view)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reset_pwd)

        context = this
        setupToolbar()
        initViews()
    }

    /**
     * The bar and its container are always hidden together; isShown is true only when the bar and
     * all its ancestors are visible.
     */
    private fun hideProgress() {
        if (findViewById<ProgressBar>(R.id.activity_reset_pwd_pb).isShown) {
            findViewById<ProgressBar>(R.id.activity_reset_pwd_pb).visibility = View.GONE
            findViewById<FrameLayout>(R.id.activity_reset_password_pb_container).visibility = View.GONE
        }
    }

    /**
     * All three rows reuse one item layout, so each title and EditText is looked up inside its own
     * row using the shared ids.
     */
    private fun initViews() {

        val oldPasswordLayout = findViewById<View>(R.id.activity_reset_old_pwd_view)
        val newPasswordLayout = findViewById<View>(R.id.activity_reset_new_pwd_view)
        val newConfirmPasswordLayout = findViewById<View>(R.id.activity_reset_confirm_new_pwd_view)

        oldPasswordLayout.findViewById<TextView>(R.id.edit_profile_item_title_tv).text = resources.getString(R.string.old_password)
        newPasswordLayout.findViewById<TextView>(R.id.edit_profile_item_title_tv).text = resources.getString(R.string.new_password)
        newConfirmPasswordLayout.findViewById<TextView>(R.id.edit_profile_item_title_tv).text = resources.getString(R.string.confirm_new_password)

        oldPasswordField = oldPasswordLayout.findViewById(R.id.edit_profile_item_title_et)
        // The password variation masks the typed characters.
        oldPasswordField.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD

        newPasswordField = newPasswordLayout.findViewById(R.id.edit_profile_item_title_et)
        newPasswordField.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD

        confirmNewPasswordField = newConfirmPasswordLayout.findViewById(R.id.edit_profile_item_title_et)
        confirmNewPasswordField.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD

        // App.settings is force-unwrapped, so this throws if settings are not loaded yet.
        findViewById<TextView>(R.id.activity_reset_pwd_submit_tv).setTextColor(Color.parseColor(App.settings!!.theme.backgroundColor))

        // Done or Next on the last field submits; returning false leaves the action unconsumed, so
        // the default editor handling still runs.
        confirmNewPasswordField.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT) {
                submitPasswordChange()
            }
            false
        })

        mFooterLayout = findViewById(R.id.activity_reset_pass_footer_layout)
        // Cancel closes without sending anything, using the same animation as the back button.
        mFooterLayout.findViewById<TextView>(R.id.footer_layout_cancel_tv).setOnClickListener {
            finish()
            overridePendingTransition(R.anim.nothing, R.anim.slide_out_right_view)
        }
        mFooterLayout.findViewById<TextView>(R.id.footer_layout_submit_tv).setOnClickListener { submitPasswordChange() }
        mFooterLayout.findViewById<TextView>(R.id.footer_layout_cancel_tv).setTextColor(Color.parseColor(App.settings!!.theme.backgroundColor))
        mFooterLayout.findViewById<TextView>(R.id.footer_layout_submit_tv).setTextColor(Color.parseColor(App.settings!!.theme.backgroundColor))

        //Load Company Logo
        if (App.player?.companyLogoUrl != null) {
            GlideManager.loadImageWithoutAnimation(App.player?.companyLogoUrl!!, mFooterLayout.findViewById<ImageView>(R.id.footer_layout_company_logo_iv))
        }
    }

    /**
     * shouldFinish is true only on the success path, where confirming closes the screen;
     * cancelling never closes it.
     */
    private fun showDialog(shouldFinish: Boolean, message: String) {
        DialogHelper.DialogManagerCompanion.getInstance().showDialog(this, DialogHelper.DialogType.API_ERROR, message,
                object : DialogHelper.DialogCallback() {
                    override fun onCancel() {
                    }

                    override fun onConfirm() {
                        if (shouldFinish) {
                            finish()
                        }
                    }
                })
    }

    /**
     * Shows the bar and its container only if the bar is not already on screen, mirroring
     * hideProgress.
     */
    private fun showProgress() {
        if (!findViewById<ProgressBar>(R.id.activity_reset_pwd_pb).isShown) {
            findViewById<ProgressBar>(R.id.activity_reset_pwd_pb).visibility = View.VISIBLE
            findViewById<FrameLayout>(R.id.activity_reset_password_pb_container).visibility = View.VISIBLE
        }
    }

    private fun showToast(message: String) {
        Toast.makeText(this@ResetPasswordActivity, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Takes a View so it can act as a click handler; the view is ignored and the shared submit
     * path runs.
     */
    fun onPasswordReset(view: View) {
        submitPasswordChange()
    }

    /**
     * ActionBarManager is created only when a support action bar exists; otherwise the later safe
     * calls skip the title and subtitle.
     */
    private fun setupToolbar() {
        if (supportActionBar != null && toolbarHelper == null) {
            toolbarHelper = ActionBarManager()
        }
        if (toolbarHelper != null) {
            toolbarHelper!!.configure(this, this.supportActionBar!!, com.lanvaria.saleshuddleapp.utils.ActionBarManager.modeHome)
        }
        toolbarHelper?.setTitle(resources.getString(R.string.change_password))
        toolbarHelper?.setSubTitle("")
    }

    private fun submitPasswordChange() {
        val oldPassword = oldPasswordField.text.toString()
        val newPassword = newPasswordField.text.toString()
        val confirmPassword = confirmNewPasswordField.text.toString()

        // The blank check runs before the length check, so an empty field shows the blank message
        // rather than the length one.
        if (oldPassword.isEmpty() || newPassword.isEmpty() || confirmPassword.isEmpty()) {
            showToast(resources.getString(R.string.password_field_can_not_blank))
            return
        }

        // For example, a new password of "abc" has length 3 and stops here with a toast. New and
        // confirm are not compared here; all three values are sent.
        if (oldPassword.length < 4 || newPassword.length < 4 || confirmPassword.length < 4) {
            showToast(resources.getString(R.string.password_should_have_minimum_4_characters_long))
            return
        }

        // The overlay stays up until one of the callbacks hides it.
        showProgress()

        // firstName and lastName are force-unwrapped, so a null player or null name throws before
        // any request is made.
        PlayerManager.updateUserSession(App.player?.firstName!!, App.player?.lastName!!,
                oldPassword, newPassword, confirmPassword, object : ResponseListener {
            override fun onError(error: Any) {
                hideProgress()
                // Errors that are not HuddleError only hide the progress, with no message to the
                // user.
                if (error is HuddleError) {
                    showDialog(false, ErrorMessages(context).getErrorMessage(context, error.messageCode))
                }
            }

            override fun onSuccess(response: HuddleResponse) {

                // A logging failure is swallowed so it cannot stop the success dialog from
                // showing.
                try {
                    (context as Activity).logEvent("password_changed")
                }catch (ex:Exception){

                }

                hideProgress()
                // Passing true means confirming this dialog finishes the activity.
                showDialog(true, resources.getString(R.string.pwd_changed_successfully))
            }
        })
    }

}
