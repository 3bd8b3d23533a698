/*
 * Shows a full-screen email-verification dialog whose texts and visible controls depend on a
 * DialogType, and whose analytics event names depend on a GaEventType. Both types reach the
 * fragment through the arguments built by Factory.create. All clicks go through onClick: the
 * confirm row shows a progress state and asks the TimerControlListener to start, and
 * showVerifiedState puts the row back; the okay button stops the timer, logs a close event and
 * dismisses; logout calls onFinished. Resending disables the link and calls HuddleAuth, then
 * ResendLinkListener shows a sent notice that a delayed runnable clears, or re-enables the link on
 * error.
 */
package com.lanvaria.saleshuddleapp.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import com.lanvaria.SaleshuddleApp.R
import com.lanvaria.saleshuddleapp.App
import com.lanvaria.saleshuddleapp.ConnectivityDialogFragment
import com.lanvaria.saleshuddleapp.databinding.EmailVerificationBinding as VipLimitedAccessDialogBinding
import com.lanvaria.saleshuddleapp.login.LoginPresenter
import com.dorvovo.listener.ResponseListener
import com.dorvovo.manager.HuddleAuth
import com.dorvovo.responce.HuddleResponse

/**
 * Implements View.OnClickListener itself, so a single onClick handles all four controls registered
 * in onViewCreated.
 */
class VipLimitedAccessDialog : ConnectivityDialogFragment(), View.OnClickListener {


    private lateinit var mBinding: VipLimitedAccessDialogBinding
    /**
     * Receives timer start, stop and finish calls from onClick; it is set by create, and while it
     * is null those calls do nothing.
     */
    private var listener: TimerControlListener? = null
    /**
     * Read from the arguments in onCreate; because it is lateinit, onViewCreated throws if the
     * fragment was built without the vip_dialog_type argument, which create always supplies.
     */
    lateinit var mDialogType: DialogType
    /**
     * Selects the analytics event name in trackResendEvent and trackClosedEvent.
     */
    private lateinit var mGAEventType: GaEventType


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Full-screen style, used together with the MATCH_PARENT window layout set in
        // onCreateView.
        setStyle(STYLE_NORMAL, R.style.FullScreenWithActionBar)
        arguments?.let {
            // These keys must match those written by create; the casts throw if a value is missing
            // or has another type.
            mDialogType = it.getSerializable("vip_dialog_type") as DialogType
            mGAEventType = it.getSerializable("screen_type") as GaEventType
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Anonymous Dialog subclass so back-key handling can be overridden; theme passes the style
        // set in onCreate.
        return object : Dialog(activity, theme) {
            // Back presses are swallowed; the dialog is closed through its own buttons.
            override fun onBackPressed() {
                if (isShowing && App.sharedPref.emailVerificationStatus.equals(
                        LoginPresenter.LoginStatus.FAILED.toString(),
                        ignoreCase = true
                    )
                ) {
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With no window there is nothing to style, so the superclass view is returned and the
        // binding is not inflated.
        if (dialog!!.window == null) {
            return super.onCreateView(inflater, container, savedInstanceState)
        }
        // The semi-transparent background and full-size layout make the content cover the whole
        // screen, with the screen behind showing through.
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(activity as Context, R.color.semi_transparent_gray)))
        dialog!!.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Inflates vip_limited_access_dialog through the binding class imported under an alias;
        // every later method reaches its views through mBinding.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.vip_limited_access_dialog, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.resendLinkTv.setOnClickListener(this)
        mBinding.okayBtn.setOnClickListener(this)
        mBinding.confirmVerificationContainer.setOnClickListener(this)
        mBinding.logoutTv.setOnClickListener(this)

        // Each branch sets the title, description and which controls show. A view that a branch
        // does not touch keeps its layout visibility; for example, PENDING leaves
        // confirmVerificationContainer as declared in the layout. Every branch makes the dialog
        // cancelable.
        when (mDialogType) {
            DialogType.EXPIRED -> {
                setDialogCancelable(true)
                mBinding.titleTv.setText(resources.getString(R.string.verify_email))
                mBinding.subTitleTv.visibility = GONE
                mBinding.descriptionTv.setText(resources.getString(R.string.limited_access_expired))
                // INVISIBLE rather than GONE keeps the button's space in the layout.
                mBinding.okayBtn.visibility = View.INVISIBLE
                mBinding.resendLinkTv.visibility = VISIBLE
                mBinding.logoutTv.visibility = VISIBLE
                mBinding.confirmVerificationContainer.visibility = VISIBLE
            }
            DialogType.PENDING -> {
                setDialogCancelable(true)
                mBinding.titleTv.setText(resources.getString(R.string.verify_email))
                mBinding.subTitleTv.setText(resources.getString(R.string.welcome_to_one_huddle))
                mBinding.descriptionTv.setText(resources.getString(R.string.check_email_for_verification))
                mBinding.okayBtn.visibility = VISIBLE
                mBinding.resendLinkTv.visibility = VISIBLE
                mBinding.logoutTv.visibility = GONE
            }
            DialogType.FRESH_LOGIN ->{
                setDialogCancelable(true)
                mBinding.titleTv.setText(resources.getString(R.string.verify_email))
                mBinding.subTitleTv.visibility = GONE
                mBinding.descriptionTv.setText(resources.getString(R.string.limited_access_msg))
                mBinding.okayBtn.visibility = VISIBLE
                mBinding.resendLinkTv.visibility = VISIBLE
                mBinding.confirmVerificationContainer.visibility = GONE
                mBinding.logoutTv.visibility = GONE
            }
            DialogType.DOWNLOAD_SCORECARD ->{
                setDialogCancelable(true)
                mBinding.titleTv.setText(resources.getString(R.string.verify_email))
                mBinding.descriptionTv.setText(resources.getString(R.string.verify_email_to_download_scorecard))
                mBinding.okayBtn.visibility = VISIBLE
                mBinding.resendLinkTv.visibility = VISIBLE
                mBinding.confirmVerificationContainer.visibility = GONE
                mBinding.logoutTv.visibility = GONE
                mBinding.subTitleTv.visibility = GONE
            }
        }
    }

    private fun trackResendEvent() {
        // Returns without logging once the fragment is detached, since logEvent needs a context.
        val context = activity?:return
        // Each of the seven GaEventType constants has its own branch and event name.
        when(mGAEventType) {
            GaEventType.PROFILE -> {
                GoogleAnalyticsManager.logEvent(context,"Limited_access_Profile_screen_popup_Resend_Link")
            }
            GaEventType.GAME -> {
                GoogleAnalyticsManager.logEvent(context,"Limited_access_Game_lobby_popup_Resend_Link")

            }
            GaEventType.NOTIFICATION -> {
                GoogleAnalyticsManager.logEvent(context,"Limited_access_Notification_screen_popup_Resend_Link")

            }
            GaEventType.MORE -> {
                GoogleAnalyticsManager.logEvent(context,"Limited_access_More_option_popup_Resend_Link")

            }
            GaEventType.FRESH_LOGIN -> {
                GoogleAnalyticsManager.logEvent(context,"Welcome_popup_Resend_Link")

            }
            GaEventType.SCORECARD -> {
                GoogleAnalyticsManager.logEvent(context,"Limited_access_Scorecard_popup_Resend_Link")

            }
            GaEventType.EXPIRED -> {
                GoogleAnalyticsManager.logEvent(context,"Limited_access_Expired_Resend_Link")
            }
        }

    }

    /**
     * Called only on the okay-button path, so closing through logout logs no close event.
     */
    private fun trackClosedEvent() {
        val context = activity?:return
        when(mGAEventType) {
            GaEventType.PROFILE -> {
                GoogleAnalyticsManager.logEvent(context,"Limited_access_Profile_screen_popup_closed")
            }
            GaEventType.GAME ->
            {
                GoogleAnalyticsManager.logEvent(context,"Limited_access_Game_lobby_popup_closed")

            }
            GaEventType.NOTIFICATION ->
            {
                GoogleAnalyticsManager.logEvent(context,"Limited_access_Notification_screen_popup_closed")

            }
            GaEventType.MORE ->
            {
                GoogleAnalyticsManager.logEvent(context,"Limited_access_More_option_popup_closed")

            }
            GaEventType.FRESH_LOGIN ->
            {
                GoogleAnalyticsManager.logEvent(context,"Welcome_popup_closed")

            }
            GaEventType.SCORECARD ->
            {
                GoogleAnalyticsManager.logEvent(context,"Limited_access_Scrorecard_popup_closed")

            }
            GaEventType.EXPIRED -> {
                GoogleAnalyticsManager.logEvent(context,"Limited_access_Profile_screen_popup_closed")

            }
        }

    }

    private fun resendLink() {
        // Both the stored email and the current player must be set, or the !! operators throw. The
        // result arrives in ResendLinkListener, which holds this dialog so it can update its
        // views.
        HuddleAuth.resendActivationLink(App.sharedPref.email!!,App.player!!.playerId,ResendLinkListener(this))
    }

    private fun setDialogCancelable(value: Boolean) {
        isCancelable = value
    }

    /**
     * Dismisses only while the dialog exists and is showing; any exception from dismiss is printed
     * instead of reaching the caller.
     */
    fun dismissSafely() {
        try {
            val dialog = dialog
            if (dialog != null && dialog.isShowing) dialog.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setListener(listener: TimerControlListener?) {
        this.listener = listener
    }

    /**
     * Reverses the in-progress state that onClick sets on the confirm row: it hides the progress,
     * restores the label, makes the row clickable again and shows the verified notice.
     */
    fun showVerifiedState() {
        mBinding.confirmEmailProgress.visibility = View.GONE
        mBinding.confirmVerificationTv.text = activity?.resources?.getString(R.string.i_have_verified_email_id)
        mBinding.confirmVerificationContainer.isClickable = true
        mBinding.yourEmailVerifiedTv.visibility = VISIBLE

    }

    override fun onClick(view: View?) {
        if(view == null)
            return
        when (view.id) {
            R.id.confirm_verification_container -> {
                // Making the container unclickable blocks repeated taps while the listener's timer
                // runs.
                mBinding.confirmEmailProgress.visibility = VISIBLE
                mBinding.confirmVerificationTv.text = activity?.resources?.getString(R.string.confirming_verification)
                mBinding.confirmVerificationContainer.isClickable = false
                mBinding.yourEmailVerifiedTv.visibility = GONE
                listener?.onTimerStart()
            }
            R.id.okay_btn -> {
                // The timer is stopped before the close event is logged and the dialog dismissed.
                listener?.onTimerStop()
                trackClosedEvent()
                dismiss()
            }
            R.id.logout_tv -> {
                // Hands control to the listener's onFinished and closes without logging an
                // analytics event.
                listener?.onFinished()
                dismiss()
            }
            R.id.resend_link_tv -> {
                // The link stays unclickable and dimmed until ResendLinkListener re-enables it: at
                // once on error, or after the delayed runnable on success.
                mBinding.resendLinkTv.isClickable = false
                mBinding.resendLinkTv.alpha = 0.5f
                resendLink()
                trackResendEvent()
            }

        }

    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    /**
     * Receives the resend result and keeps the dialog so it can reach the dialog's private
     * binding, which Kotlin permits for a nested class.
     */
    class ResendLinkListener(private val dialog : VipLimitedAccessDialog) : ResponseListener {

        @SuppressLint("ResourceAsColor")
        override fun onSuccess(t: HuddleResponse) {

            // Skips every view update when the fragment is no longer attached to an activity.
            val activity = dialog.activity
            if(activity != null) {
                dialog.mBinding.resendLinkTv.alpha = 1.0f
                // Replaces the link text with the sent notice followed by the stored email.
                dialog.mBinding.resendLinkTv.text = "${dialog.activity?.resources?.getString(R.string.link_sent_to)} ${App.sharedPref.email}"
                dialog.mBinding.emailSentIv.visibility = VISIBLE
                dialog.mBinding.resendLinkTv.setTextColor(activity.resources.getColor(R.color.colorText))
                // The no-argument Handler binds to the calling thread's Looper, so onSuccess has
                // to run on a thread that has one; after 5000 ms ResendLinkRunnable restores the
                // link.
                Handler().postDelayed(ResendLinkRunnable(activity,this),5000L)
            }
        }

        override fun onError(message: Any) {
            // Re-enables the link immediately so the user can retry, and shows a generic error
            // toast if the fragment is still attached.
            dialog.mBinding.resendLinkTv.isClickable = true
            dialog.mBinding.resendLinkTv.alpha = 1.0f
          val msg = dialog.activity?.resources?.getString(R.string.something_went_wrong)
            dialog.activity?.let { Toast.makeText(it, msg, Toast.LENGTH_SHORT).show() }
        }
        /**
         * Undoes onSuccess: it restores the original label, makes the link clickable again, resets
         * its colour and hides the sent icon. The views are reached through listener.dialog and
         * the colour through the captured activity.
         */
        class ResendLinkRunnable(private val activity: Activity,private val listener : ResendLinkListener): Runnable {
            override fun run() {
                listener.dialog.mBinding.resendLinkTv.text = listener.dialog.activity?.resources?.getString(R.string.resend_link)
                listener.dialog.mBinding.resendLinkTv.isClickable = true
                listener.dialog.mBinding.resendLinkTv.setTextColor(activity.resources.getColor(R.color.limited_access_blue_color))
                listener.dialog.mBinding.emailSentIv.visibility = GONE
            }
        }
    }

    /**
     * Selects the texts and visible controls in onViewCreated.
     */
    enum class DialogType{
        EXPIRED,
        PENDING,
        FRESH_LOGIN,
        DOWNLOAD_SCORECARD
    }

    /**
     * Selects analytics event names; it is independent of DialogType, so callers choose both.
     */
    enum class GaEventType{
        PROFILE,
        GAME,
        NOTIFICATION,
        MORE,
        FRESH_LOGIN,
        SCORECARD,
        EXPIRED
    }

    companion object Factory {
        /**
         * Returns the companion object itself, another way to reach create.
         */
        val factory: Factory get() = this

        /**
         * Delegates unchanged to create.
         */
        fun newInstance(accessType: DialogType, listener: TimerControlListener?, gaEventType: GaEventType?) = create(accessType, listener, gaEventType)

        fun create(accessType : DialogType,listener:TimerControlListener?,gaEventType:GaEventType?) : VipLimitedAccessDialog {
            val dialog = VipLimitedAccessDialog()
            dialog.setListener(listener)
            // These keys must match those read in onCreate; both enums are stored as Serializable
            // values.
            dialog.arguments = bundleOf("vip_dialog_type" to accessType, "screen_type" to gaEventType)
            return dialog
        }
    }
}
