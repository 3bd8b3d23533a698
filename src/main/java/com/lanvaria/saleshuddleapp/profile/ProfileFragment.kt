/*
 * Shows the signed-in player's profile: a header with name, image, labelled fields, status and
 * rating, above a two-page pager of achievements and statistics with custom tab views. onAttach
 * stores the context and onCreateView builds the binding, and both must run before onViewCreated.
 * onViewCreated wires the clicks, image, app bar elevation, tabs and pager, then calls
 * loadProfile, whose asynchronous callback fills the binding and reveals the rating views. The
 * email verification status stored in shared preferences gates the certificate download and a
 * limited-access overlay. The timer callbacks ask LeaderBoardActivity for a fresh status and show
 * or hide that overlay to match.
 */
package com.lanvaria.saleshuddleapp.profile

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import androidx.viewpager.widget.ViewPager

import com.google.android.material.appbar.AppBarLayout
import com.lanvaria.SaleshuddleApp.R
import com.lanvaria.saleshuddleapp.App
import com.lanvaria.saleshuddleapp.ConnectivityFragment
import com.lanvaria.saleshuddleapp.ViewIds
import com.lanvaria.saleshuddleapp.databinding.ProfileFragmentBinding
import com.lanvaria.saleshuddleapp.leaderboard.LeaderBoardActivity
import com.lanvaria.saleshuddleapp.leaderboard.LeaderBoardLoader
import com.lanvaria.saleshuddleapp.login.LoginPresenter
import com.lanvaria.saleshuddleapp.manager.GlideManager
import com.lanvaria.saleshuddleapp.utils.AppUtils
import com.lanvaria.saleshuddleapp.utils.CustomTypefaceSpans
import com.lanvaria.saleshuddleapp.utils.DialogHelper
import com.lanvaria.saleshuddleapp.utils.TimerControlListener
import com.lanvaria.saleshuddleapp.utils.VipLimitedAccessDialog
import com.lanvaria.saleshuddleapp.utils.logEvent
import com.dorvovo.manager.LeaderBoardManager
import com.dorvovo.responce.HuddleError
import com.dorvovo.responce.profile.Profile

/**
 * Acts as the click listener for both tab views and the certificate text, and receives timer
 * callbacks through TimerControlListener.
 */
class ProfileFragment : ConnectivityFragment(), View.OnClickListener, TimerControlListener {

    /**
     * Set in onAttach. Because it is lateinit, reading it before the fragment is attached throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mContext: Context
    /**
     * Inflated in onCreateView, so onViewCreated, onResume and the profile callback all rely on
     * onCreateView having run first.
     */
    private lateinit var mProfileDataBinding: ProfileFragmentBinding

    //This method is use for apply span on field
    private fun applyFieldSpan(s: String, profileDetails: String?, view: TextView) {
        // Both fonts are looked up on every call, and the `!!` below throws NullPointerException
        // if either font fails to load.
        val typefaceBold: Typeface? = ResourcesCompat.getFont(mContext, R.font.archivo_bold)
        val typefaceRegular: Typeface? = ResourcesCompat.getFont(mContext, R.font.archivo_regular)
        if (profileDetails != null) {
            // The value gets a separating space. For example, s = "Location:" (9 chars) and
            // details "Berlin" give "Location: Berlin" (16 chars): bold covers 0..9 and regular
            // covers 9..16, including the space.
            val spanText = SpannableString(s + " " + profileDetails)
            spanText.setSpan(CustomTypefaceSpans("", typefaceBold!!), 0, s.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spanText.setSpan(CustomTypefaceSpans("", typefaceRegular!!), s.length, (s + " " + profileDetails).length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            view.text = spanText
        } else {
            // With no value, only the label is set and it is fully bold, which overwrites any
            // earlier text in the view.
            val spanText = SpannableString(s)
            spanText.setSpan(CustomTypefaceSpans("", typefaceBold!!), 0, s.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            view.text = spanText
        }
    }

    /**
     * Runs from onViewCreated, each time the view is built, so the progress bar shows and the
     * rating views stay hidden until the profile is bound to this view's binding.
     */
    private fun loadProfile() {
        showProgressBar()
        hideRatingViews()
        // The request is keyed by the user id held in shared preferences. The result arrives later
        // through the listener, and the view helpers it calls look views up with `view?`, so they
        // do nothing when no view exists.
        LeaderBoardManager.currentProfile(App.sharedPref.userId,
                object : LeaderBoardManager.CurrentProfileListner {
                    override fun onFail(huddleError: HuddleError) {
                        hideProgressBar()
                        // On failure the API message is shown in a dialog, and the rating views
                        // stay hidden.
                        showApiErrorDialog(huddleError.message)
                    }

                    override fun onSuccess(profile: Profile) {
                        hideProgressBar()

                        // The binding is filled and the rating views revealed only when success is
                        // true. On false, just the progress bar is hidden.
                        if (profile.success!!) {
                            mProfileDataBinding.profileDetails = profile.data!!.playerProfileDetails
                            mProfileDataBinding.setRankingDetails(profile.data!!.playerRankingDetails)
                            // The rating goes through AppUtils.formatNumber and then toString
                            // before it reaches the text view.
                            mProfileDataBinding.txtRating.text = AppUtils.formatNumber(profile.data!!.playerRating!!).toString()

                            // getString needs the fragment to be attached, so the labelled fields
                            // are skipped when no activity is present.
                            if (activity != null) {
                                // The label set depends on the player type. For isFossilePlayer,
                                // the secondary field is labelled organization and the primary
                                // field country; otherwise they are labelled department and
                                // location. Each field is written only when it is non-null, so a
                                // null field keeps the layout's text.
                                if (App.player!!.isFossilePlayer) {

                                    if (profile.data!!.playerProfileDetails!!.secondaryField != null) {
                                        applyFieldSpan(getString(R.string.organization), profile.data!!.playerProfileDetails!!.secondaryField!!, mProfileDataBinding.userDesignation)
                                    }

                                    if (profile.data!!.playerProfileDetails!!.primaryField != null) {
                                        applyFieldSpan(getString(R.string.profile_country), profile.data!!.playerProfileDetails!!.primaryField!!, mProfileDataBinding.userAddress)
                                    }

                                    if (profile.data!!.playerProfileDetails!!.activeSince != null) {
                                        applyFieldSpan(getString(R.string.profile_active_since), profile.data!!.playerProfileDetails!!.activeSince!!.trim(), mProfileDataBinding.userActivationDate)
                                    }

                                } else {

                                    if (profile.data!!.playerProfileDetails!!.secondaryField != null) {
                                        applyFieldSpan(getString(R.string.profile_department), profile.data!!.playerProfileDetails!!.secondaryField!!, mProfileDataBinding.userDesignation)
                                    }

                                    if (profile.data!!.playerProfileDetails!!.primaryField != null) {
                                        applyFieldSpan(getString(R.string.profile_location), profile.data!!.playerProfileDetails!!.primaryField!!, mProfileDataBinding.userAddress)
                                    }

                                    if (profile.data!!.playerProfileDetails!!.activeSince != null) {
                                        applyFieldSpan(getString(R.string.profile_active_since), profile.data!!.playerProfileDetails!!.activeSince!!.trim(), mProfileDataBinding.userActivationDate)
                                    }

                                }
                            }
                            // The fonts are fetched again because applyFieldSpan keeps its own
                            // copies local.
                            val typefaceBold: Typeface? = ResourcesCompat.getFont(mContext, R.font.archivo_bold)
                            val typefaceRegular: Typeface? = ResourcesCompat.getFont(mContext, R.font.archivo_regular)

                           if (view?.findViewById<AppCompatTextView>(ViewIds.userStatus) != null && mProfileDataBinding.profileDetails!!.userStatus != null && mProfileDataBinding.profileDetails!!.userStatus!!.trim().length > 1) {
                               val user_status = mContext.resources.getString(R.string.static_user_status)
                               // The bold span covers the label length and the regular span covers
                               // the rest. For example, a 7-char label with status "Away" gives
                               // bold 0..7 and regular 7..12.
                               val statusText = user_status + " " + profile.data!!.playerProfileDetails!!.userStatus!!
                               val spanText = SpannableString(statusText)
                               spanText.setSpan(CustomTypefaceSpans("", typefaceBold!!), 0, user_status.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                               spanText.setSpan(CustomTypefaceSpans("", typefaceRegular!!), user_status.length, statusText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                               (view?.findViewById(ViewIds.userStatus) as TextView).text = spanText
                           }

                            // The rating views are revealed only after the rating and fields are
                            // bound, so stale or empty values are never visible.
                            showRatingViews()

                        }
                    }
                })
    }

    /**
     * isShown is false whenever the bar or any ancestor is hidden, so VISIBLE is set in all those
     * cases. The lookup is repeated each time, and a missing view is skipped.
     */
    private fun showProgressBar() {
        if (view?.findViewById<ProgressBar>(ViewIds.userProfileProgressBar) != null)
            if (!view?.findViewById<ProgressBar>(ViewIds.userProfileProgressBar)!!.isShown)
                view?.findViewById<ProgressBar>(ViewIds.userProfileProgressBar)!!.visibility = VISIBLE
    }

    /**
     * This mirrors showProgressBar: the bar is set to GONE only while it is currently on screen.
     */
    private fun hideProgressBar() {
        if (view?.findViewById<ProgressBar>(ViewIds.userProfileProgressBar) != null)
            if (view?.findViewById<ProgressBar>(ViewIds.userProfileProgressBar)!!.isShown)
                view?.findViewById<ProgressBar>(ViewIds.userProfileProgressBar)!!.visibility = GONE
    }

    /**
     * Each of the three views is looked up and hidden on its own, so a missing view does not stop
     * the others.
     */
    private fun hideRatingViews() {
        if (view?.findViewById<AppCompatTextView>(ViewIds.userActivationDate) != null)
            view?.findViewById<AppCompatTextView>(ViewIds.userActivationDate)!!.visibility = GONE
        if (view?.findViewById<AppCompatTextView>(ViewIds.txtRating) != null)
            view?.findViewById<AppCompatTextView>(ViewIds.txtRating)!!.visibility = GONE
        if (view?.findViewById<AppCompatTextView>(ViewIds.lblRating) != null)
            view?.findViewById<AppCompatTextView>(ViewIds.lblRating)!!.visibility = GONE
    }

    private fun showRatingViews() {
        if (view?.findViewById<AppCompatTextView>(ViewIds.userActivationDate) != null)
            view?.findViewById<AppCompatTextView>(ViewIds.userActivationDate)!!.visibility = VISIBLE
        if (view?.findViewById<AppCompatTextView>(ViewIds.txtRating) != null)
            view?.findViewById<AppCompatTextView>(ViewIds.txtRating)!!.visibility = VISIBLE
        if (view?.findViewById<AppCompatTextView>(ViewIds.lblRating) != null)
            view?.findViewById<AppCompatTextView>(ViewIds.lblRating)!!.visibility = VISIBLE
    }

    /**
     * Toggles the highlighted tab
     *
     * @param activeTabView selected tab
     * @param passiveTabView unselected tab
     */
    private fun highlightTab(activeTabView: TextView, passiveTabView: TextView) {
        // Both backgrounds must be GradientDrawable, or the cast throws ClassCastException. The
        // drawables are changed in place.
        val selectedBackground = activeTabView.background as GradientDrawable
        val defaultBackground = passiveTabView.background as GradientDrawable
        // Both tabs get the same theme-coloured stroke, so they keep one outline while only fill
        // and text colour swap. Color.parseColor throws IllegalArgumentException if the theme
        // colour string is malformed.
        selectedBackground.setStroke(resources.getDimension(R.dimen.leaderboard_top_tab_selected_stroke).toInt(),
                Color.parseColor(App.settings!!.theme.backgroundColor))
        defaultBackground.setStroke(resources.getDimension(R.dimen.leaderboard_top_tab_selected_stroke).toInt(),
                Color.parseColor(App.settings!!.theme.backgroundColor))
        // The active tab is filled with the theme colour and gets white text; the passive tab gets
        // a white fill and theme-coloured text.
        selectedBackground.setColor(Color.parseColor(App.settings!!.theme.backgroundColor))
        defaultBackground.setColor(mContext.resources.getColor(R.color.colorWhiteBg))
        activeTabView.setTextColor(mContext.resources.getColor(R.color.colorWhiteBg))
        passiveTabView.setTextColor(Color.parseColor(App.settings!!.theme.backgroundColor))
    }

    /**
     * Highlights the achievements tab at start, matching page 0 of the pager. Both tabs must exist
     * inside userProfileTabView, or `!!` throws.
     */
    private fun setupTabs() {
        val textTabPlayer: TextView = view?.findViewById<View>(ViewIds.userProfileTabView)?.findViewById(ViewIds.profileAchievementTab)!!
        val textTabWise: TextView = view?.findViewById<View>(ViewIds.userProfileTabView)?.findViewById(ViewIds.profileStatisticTab)!!
        highlightTab(textTabPlayer, textTabWise)
    }

    private fun setupViewPager() {
        // The pages are created with childFragmentManager, so they belong to this fragment rather
        // than to the activity.
        view?.findViewById<ViewPager>(ViewIds.profileFragmentViewPager)!!.adapter = ProfilePagerAdapter(childFragmentManager)

        view?.findViewById<ViewPager>(ViewIds.profileFragmentViewPager)!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            // Fires for swipes and also when setCurrentItem changes the page, so a tab click both
            // logs the event and repaints the tabs here.
            override fun onPageSelected(position: Int) {
                when (position) {
                    // Page 0 is achievements: its event is logged and the achievements tab is
                    // highlighted.
                    0 -> {
                        activity?.logEvent("player_profile_Achivement_viewed")
                        val textTabPlayer: TextView = view?.findViewById<View>(ViewIds.userProfileTabView)?.findViewById(ViewIds.profileAchievementTab)!!
                        val textTabWise: TextView = view?.findViewById<View>(ViewIds.userProfileTabView)?.findViewById(ViewIds.profileStatisticTab)!!
                        highlightTab(textTabPlayer, textTabWise)
                    }
                    // Page 1 is statistics, and the argument order to highlightTab is reversed so
                    // the statistics tab becomes active. Positions other than 0 and 1 do nothing.
                    1 -> {
                        activity?.logEvent("player_profile_Statistics_viewed")
                        val textTabPlayer: TextView = view?.findViewById<View>(ViewIds.userProfileTabView)?.findViewById(ViewIds.profileStatisticTab)!!
                        val textTabWise: TextView = view?.findViewById<View>(ViewIds.userProfileTabView)?.findViewById(ViewIds.profileAchievementTab)!!
                        highlightTab(textTabPlayer, textTabWise)
                    }
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageScrollStateChanged(positionOffset: Int) {}
        })
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Keeps the host context for font, colour and dialog lookups that run after attach.
        mContext = context;
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mProfileDataBinding = ProfileFragmentBinding.inflate(layoutInflater, container, false)
        // Only when both names are null are they restored from shared preferences. If App.player
        // itself is null, nothing is copied and setPlayer receives null.
        if(App.player?.firstName == null && App.player?.lastName == null ){
            App.player?.firstName = App.sharedPref.firstName
            App.player?.lastName = App.sharedPref.lastName
        }
        mProfileDataBinding.setPlayer(App.player)
        return mProfileDataBinding.root
    }

    // The player shown again on each resume, so a name saved in edit profile shows.
    override fun onResume() {
        super.onResume()
        mProfileDataBinding.setPlayer(App.player)
    }

    /**
     * Starting and stopping the timer both trigger the same verification check.
     */
    override fun onTimerStart() {
        observeEmailVerification()
    }

    override fun onTimerStop() {
        observeEmailVerification()
    }

    /**
     * Matches by R.id, while the views were found through ViewIds. The branches apply only when
     * those ids match.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.profileAchievementTab -> {
                // Switching the page fires onPageSelected as well, so the highlight below repeats
                // the one done there.
                view?.findViewById<ViewPager>(ViewIds.profileFragmentViewPager)!!.setCurrentItem(0)
                val textTabPlayer: TextView = view?.findViewById<View>(ViewIds.userProfileTabView)?.findViewById(ViewIds.profileAchievementTab)!!
                val textTabWise: TextView = view?.findViewById<View>(ViewIds.userProfileTabView)?.findViewById(ViewIds.profileStatisticTab)!!
                highlightTab(textTabPlayer, textTabWise)
            }
            R.id.profileStatisticTab -> {
                view?.findViewById<ViewPager>(ViewIds.profileFragmentViewPager)!!.setCurrentItem(1)
                val textTabPlayer: TextView = view?.findViewById<View>(ViewIds.userProfileTabView)?.findViewById(ViewIds.profileStatisticTab)!!
                val textTabWise: TextView = view?.findViewById<View>(ViewIds.userProfileTabView)?.findViewById(ViewIds.profileAchievementTab)!!
                highlightTab(textTabPlayer, textTabWise)
            }

            R.id.view_download__certificate_txt -> {
                // Compares case-insensitively with the SUCCESS status name. Any other stored
                // value, including an empty one, opens the limited-access dialog instead of the
                // certificate.
                if (!App.sharedPref.emailVerificationStatus.equals(LoginPresenter.LoginStatus.SUCCESS.toString(), true))
                {
                    showDownloadDialog((VipLimitedAccessDialog.DialogType.DOWNLOAD_SCORECARD), VipLimitedAccessDialog.GaEventType.SCORECARD)
                } else {
                  // The preview dialog receives the user id and is tagged with its class name in
                  // the child fragment manager.
                  val certificateDialog = CertificatePreviewDialog.newInstance(App.sharedPref.userId)
                  certificateDialog.show(childFragmentManager, certificateDialog.javaClass.simpleName)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both tab listeners are attached inside the tab container. `!!` throws if the layout
        // lacks either view.
        view?.findViewById<View>(ViewIds.userProfileTabView)!!.findViewById<TextView>(ViewIds.profileAchievementTab)!!.setOnClickListener(this)
        view?.findViewById<View>(ViewIds.userProfileTabView)!!.findViewById<TextView>(ViewIds.profileStatisticTab)!!.setOnClickListener(this)
        mProfileDataBinding.viewDownloadCertificateTxt.setOnClickListener(this)

        // Picks the first non-null image: profile image, then company logo, then the other logo.
        // If all are null, the image view keeps its layout default.
        if (App.player?.profileImageUrl != null) {
            GlideManager.loadImageWithoutAnimation(App.player?.profileImageUrl!!, view?.findViewById<AppCompatImageView>(ViewIds.userProfileImage)!!)
        } else if (App.player?.companyLogoUrl != null) {
            GlideManager.loadImageWithoutAnimation(App.player?.companyLogoUrl!!, view?.findViewById<AppCompatImageView>(ViewIds.userProfileImage)!!)
        } else if (App.player?.oneHuddleLogoUrl != null) {
            GlideManager.loadImageWithoutAnimation(App.player?.oneHuddleLogoUrl!!, view?.findViewById<AppCompatImageView>(ViewIds.userProfileImage)!!)
        }
        // The elevation listener is added only on API 21 and above.
        if (Build.VERSION.SDK_INT < 21) {
        } else {
            mProfileDataBinding.profileFragmentAppBarLayout.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
                override fun onOffsetChanged(appBarLayout: AppBarLayout, i: Int) {
                    // An offset of 0 means the app bar is fully expanded and sits flat. Any
                    // scrolled offset sets an elevation of 10 pixels.
                    if (i == 0) {
                        mProfileDataBinding.profileFragmentAppBarLayout.elevation = 0.0F
                    } else {
                        mProfileDataBinding.profileFragmentAppBarLayout.elevation = 10.0F
                    }
                }
            })
        }
        // The tabs and pager are set up before loadProfile, which then shows the progress bar and
        // hides the rating views until data arrives.
        setupTabs()
        setupViewPager()
        loadProfile()

        // The overlay is shown for any stored status other than SUCCESS, ignoring case. Tapping it
        // opens the dialog with the default PENDING type and the PROFILE event.
        if (!App.sharedPref.emailVerificationStatus.equals(LoginPresenter.LoginStatus.SUCCESS.toString(), true))
        {
            requireView().findViewById<View>(ViewIds.limited_access_layout_game).visibility = View.VISIBLE
            requireView().findViewById<View>(ViewIds.limited_access_layout_game).setOnClickListener(object: View.OnClickListener
            {
                override fun onClick(v: View?) {

                showDownloadDialog(gaEventType = VipLimitedAccessDialog.GaEventType.PROFILE)
                }

            })
        }
        else
        {
            requireView().findViewById<View>(ViewIds.limited_access_layout_game).visibility = View.GONE
        }
    }

    /**
     * When the host is LeaderBoardActivity it logs out; under any other host this does nothing.
     */
    override fun onFinished() {
        if(activity is LeaderBoardActivity)
        {
            (activity as LeaderBoardActivity).logout()
        }
    }

    /**
     * Error postback
     */
    private fun showApiErrorDialog(errorMessage: String) {
        // Skips the dialog when the fragment is detached, since mContext may then no longer be
        // valid.
        if (activity == null) return
        DialogHelper.getInstance().show(mContext, DialogHelper.DialogType.API_ERROR, errorMessage, object : DialogHelper.DialogCallback() {
            override fun onDismiss() {}

            override fun onCancel() {}
        })
    }

    /**
     * A null dialogType falls back to PENDING. The dialog is created with this fragment and shown
     * through the activity's platform fragment manager, and it is skipped if there is no activity.
     */
    private fun showDownloadDialog(dialogType: VipLimitedAccessDialog.DialogType? = null, gaEventType: VipLimitedAccessDialog.GaEventType?) {
        val type = dialogType ?: VipLimitedAccessDialog.DialogType.PENDING
        val activity = activity
        if (activity != null) {
            val dialogFragment = VipLimitedAccessDialog.factory.create(type, this, gaEventType)
            dialogFragment.show(activity.fragmentManager, dialogFragment::class.simpleName)
        }
    }

    /**
     * Only a LeaderBoardActivity host can answer. It delivers the status through
     * LeaderBoardLoader.requestBoard, which passes it to updateEmailVerificationStatus.
     */
    fun observeEmailVerification()
    {
        if (activity is LeaderBoardActivity) {

            (activity as LeaderBoardActivity).fetchEmailVerification(object : LeaderBoardLoader {
                override fun requestBoard(emailVerificationStatus: String) {
                    updateEmailVerificationStatus(emailVerificationStatus)
                }
            })
        }

    }

    /**
     * A SUCCESS status, ignoring case, hides the overlay, and any other value shows it. Nothing
     * happens when the view or overlay is absent. Only the overlay changes: the certificate click
     * still reads the status stored in shared preferences.
     */
    fun updateEmailVerificationStatus(emailVerificationStatus:String)
    {
        if (emailVerificationStatus.equals(LoginPresenter.LoginStatus.SUCCESS.toString(), true))
        {
            if (view?.findViewById<View>(ViewIds.limited_access_layout_game) != null)
            {
                view?.findViewById<View>(ViewIds.limited_access_layout_game)!!.visibility = View.GONE
            }
        }
        else
        {
            if (view?.findViewById<View>(ViewIds.limited_access_layout_game) != null)
            {
                view?.findViewById<View>(ViewIds.limited_access_layout_game)!!.visibility = View.VISIBLE
            }
        }
    }

}
