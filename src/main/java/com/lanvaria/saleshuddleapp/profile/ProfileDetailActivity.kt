package com.lanvaria.saleshuddleapp.profile

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.lanvaria.SaleshuddleApp.R
import com.lanvaria.saleshuddleapp.App
import com.lanvaria.saleshuddleapp.BaseActivity
import com.lanvaria.saleshuddleapp.ViewIds
import com.lanvaria.saleshuddleapp.databinding.UserProfileBinding
import com.lanvaria.saleshuddleapp.manager.GlideManager
import com.lanvaria.saleshuddleapp.utils.AppUtils
import com.lanvaria.saleshuddleapp.utils.DialogHelper
import com.lanvaria.saleshuddleapp.utils.ErrorMessages
import com.dorvovo.manager.LeaderBoardManager
import com.dorvovo.responce.HuddleError
import com.dorvovo.responce.profile.GlobalLeaderBoardProfile

/**
 * Another player's public profile, opened from a leaderboard row. From the global boards
 * ("isFromGlobalLeaderBoard") it shows the player's public profile; from a contest board ("gameType"
 * holds the contest id, with "companyID") it shows the contest profile first and the public profile
 * on the second tab.
 */
class ProfileDetailActivity : BaseActivity() {

    private lateinit var binding: UserProfileBinding
    private var playerId = 0
    private var isFromGlobalLeaderBoard = false
    private var contestId = 0
    private var companyId = 0
    private var loading = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_profile_details)
        playerId = intent.getIntExtra("playerId", 0)
        isFromGlobalLeaderBoard = intent.getBooleanExtra("isFromGlobalLeaderBoard", false)
        contestId = intent.getIntExtra("gameType", 0)
        companyId = intent.getIntExtra("companyID", 0)

        // A global board has no contest profile, so there is no second profile to switch to.
        if (isFromGlobalLeaderBoard) binding.tabView.visibility = View.GONE
        tabText(0).setOnClickListener { binding.viewPager.currentItem = 0 }
        tabText(1).setOnClickListener { binding.viewPager.currentItem = 1 }
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = highlightTab(position)
        })
        highlightTab(0)
        current = this
        loadProfile()
    }

    override fun onDestroy() {
        if (current === this) current = null
        super.onDestroy()
    }

    /**
     * Also the pull to refresh of the profile pages. A request already on its way answers for
     * every page, so no second one is sent meanwhile.
     */
    fun loadProfile() {
        if (loading) return
        loading = true
        findViewById<View>(ViewIds.userProfileProgressBar).visibility = View.VISIBLE
        val listener = object : LeaderBoardManager.LeaderBoardProfile {
            override fun onSuccess(profile: GlobalLeaderBoardProfile) {
                loading = false
                if (isDestroyed) return
                findViewById<View>(ViewIds.userProfileProgressBar).visibility = View.GONE
                showProfile(profile.data)
            }

            override fun onFail(error: HuddleError) {
                loading = false
                if (isDestroyed) return
                findViewById<View>(ViewIds.userProfileProgressBar).visibility = View.GONE
                profilePages().forEach { it.updatePlayerInfo(null) }
                val message = ErrorMessages(this@ProfileDetailActivity).getErrorMessage(this@ProfileDetailActivity, error.messageCode)
                DialogHelper.getInstance().showDialog(this@ProfileDetailActivity, DialogHelper.DialogType.API_ERROR, message, null)
            }
        }
        if (isFromGlobalLeaderBoard) {
            LeaderBoardManager.leaderBoardProfileDetails(playerId, isFromGlobalLeaderBoard, listener)
        } else {
            LeaderBoardManager.contestProfileDetails(playerId, companyId, contestId, listener)
        }
    }

    /**
     * The first page shows the profile of the board the player was opened from, the second the
     * public profile. Pages restored by the fragment manager are updated like new ones.
     */
    private fun showProfile(data: GlobalLeaderBoardProfile.Data?) {
        val publicInfo = data?.playerPublicInfo ?: return profilePages().forEach { it.updatePlayerInfo(null) }
        val shownInfo = if (isFromGlobalLeaderBoard) publicInfo else data?.playerPublicInfos ?: publicInfo
        bindHeader(shownInfo)
        if (binding.viewPager.adapter == null) {
            val tabs = arrayListOf<Fragment>(
                PublicProfileFragment.newInstance(shownInfo, !isFromGlobalLeaderBoard, swipeCallback),
                PublicProfileFragment.newInstance(publicInfo, false, swipeCallback)
            )
            binding.viewPager.adapter = TabPagerAdapter(supportFragmentManager, tabs)
            highlightTab(binding.viewPager.currentItem)
        }
        profilePages().forEach {
            it.updatePlayerInfo(if (it.requireArguments().getBoolean("isContestActive")) shownInfo else publicInfo)
        }
    }

    private fun bindHeader(info: GlobalLeaderBoardProfile.PlayerPublicInfo) {
        binding.setPlayerPublicInfo(info)
        info.profileImageUrl?.let { GlideManager.loadImageWithoutAnimation(it, binding.userImage) }
        // The same labels as the player's own profile.
        val fossil = App.player?.isFossilePlayer == true
        binding.designationText.text = info.secondaryField?.let { getString(if (fossil) R.string.organization else R.string.profile_department) + " " + it }
        binding.addressText.text = info.primaryField?.let { getString(if (fossil) R.string.profile_country else R.string.profile_location) + " " + it }
        binding.activationDateText.text = info.activeSince?.let { getString(R.string.profile_active_since) + " " + it.trim() }
        binding.ratingValue.text = info.playerRating?.let { AppUtils.formatNumber(it) }
        findViewById<TextView>(ViewIds.userStatus).text = info.statusCaption?.let { getString(R.string.static_user_status) + " " + it }
    }

    /** Only pages whose view exists can show new data; the others bind theirs when created. */
    private fun profilePages() =
        supportFragmentManager.fragments.filterIsInstance<PublicProfileFragment>().filter { it.view != null }

    private fun tabText(position: Int): TextView =
        binding.tabView.findViewById(if (position == 0) ViewIds.profileAchievementTab else ViewIds.profileStatisticTab)

    /**
     * Styled like the player's own profile tabs: the selected one filled with the theme colour and
     * white text, the other white with theme-coloured text. Each tab gets a drawable of its own, as
     * other screens reshape and tint the shared border drawables.
     */
    private fun highlightTab(position: Int) {
        val theme = Color.parseColor(App.settings!!.theme.backgroundColor)
        val white = ContextCompat.getColor(this, R.color.colorWhiteBg)
        styleTab(tabText(position), theme, white, theme)
        styleTab(tabText(1 - position), white, theme, theme)
    }

    private fun styleTab(tab: TextView, fill: Int, textColor: Int, stroke: Int) {
        val background = GradientDrawable()
        background.cornerRadius = resources.getDimension(R.dimen.dp_12)
        background.setColor(fill)
        background.setStroke(resources.getDimension(R.dimen.leaderboard_top_tab_selected_stroke).toInt(), stroke)
        tab.background = background
        tab.setTextColor(textColor)
    }

    companion object {
        /** The screen on display; the pages' refresh callback reaches it through here. */
        private var current: ProfileDetailActivity? = null

        /**
         * The pages keep this callback in their arguments, which are saved with the screen's state,
         * so it holds no reference to an activity.
         */
        private val swipeCallback: () -> Unit = @JvmSerializableLambda { current?.loadProfile() }
    }
}
