/*
 * Shows a player's public profile: stat values, a total time split into hour, minute and second
 * fields, and level images, all colored with the app theme. newInstance puts the player info and
 * contest flag into the arguments Bundle and sets the refresh callback directly on the instance.
 * onViewCreated reads those arguments back, binds and themes the views, switches the trophy and
 * contest labels, then calls onRefresh. onRefresh turns on the spinner and runs the callback if
 * one is set; updatePlayerInfo rebinds whatever data it is given and turns the spinner off.
 */
package com.lanvaria.saleshuddleapp.profile

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.lanvaria.SaleshuddleApp.R
import com.lanvaria.saleshuddleapp.App
import com.lanvaria.saleshuddleapp.ConnectivityFragment
import com.lanvaria.saleshuddleapp.ViewIds
import com.lanvaria.saleshuddleapp.databinding.PublicProfileTabsBinding
import com.lanvaria.saleshuddleapp.manager.GlideManager
import com.lanvaria.saleshuddleapp.utils.AppUtils
import com.dorvovo.responce.profile.GlobalLeaderBoardProfile
import java.io.IOException

class PublicProfileFragment : ConnectivityFragment(), SwipeRefreshLayout.OnRefreshListener {

    private lateinit var mBinding: PublicProfileTabsBinding
    private lateinit var mPlayerGameInfo: GlobalLeaderBoardProfile.PlayerPublicInfo
    private var isContestActive: Boolean = false
    /**
     * Set only by newInstance, so a fragment rebuilt from its Bundle alone has no callback;
     * onRefresh checks isInitialized for that case.
     */
    private lateinit var swipeCallback: (() -> Unit)
    /**
     * Captured in onAttach and used by applyThemeColors to load the font, so theming must run
     * after attach.
     */
    private lateinit var mContext: Context
    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.mContext = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = PublicProfileTabsBinding.inflate(layoutInflater, container, false)
        return mBinding.root
    }

    /**
     * Refreshes on every visibility change, shown or hidden, but only once the view exists, since
     * onRefresh touches mBinding, which is assigned in onCreateView.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (view != null) {
            onRefresh()
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            // Requires the Bundle built by newInstance; with no arguments this throws before
            // anything is bound, and the IOException catch below does not handle that.
            val bundle = this.arguments!!

            mPlayerGameInfo = bundle.getSerializable(
                "playerGameInfo"
            ) as GlobalLeaderBoardProfile.PlayerPublicInfo

            isContestActive =bundle.getBoolean("isContestActive")
            // The callback is set directly by newInstance and is not kept in the arguments Bundle.

            mBinding.swipeToRefresh.setOnRefreshListener(this)
            // The theme background color string must be in a format Color.parseColor accepts, and
            // App.settings must be non-null; the same color is reused for the stat and time text
            // in applyThemeColors.
            mBinding.swipeToRefresh.setColorSchemeColors(Color.parseColor(App.settings!!.theme.backgroundColor))

            // Assigning playerInfo lets data binding fill the layout fields from the player
            // object.
            mBinding.playerInfo = mPlayerGameInfo

            applyThemeColors()

            // With no active contest, the trophies view is shown, the contest-win and perfect-game
            // labels are removed from layout, and incLblTrophiess stays INVISIBLE so it still
            // takes up space; an active contest reverses all four.
            if (!isContestActive) {
                requireView().findViewById<View>(ViewIds.incLblTrophiesView).visibility = View.VISIBLE
                requireView().findViewById<View>(ViewIds.incLblContestWin).visibility = View.GONE
                requireView().findViewById<View>(ViewIds.incLblPerfectGame).visibility = View.GONE
                requireView().findViewById<View>(ViewIds.incLblTrophiess).visibility = View.INVISIBLE
            } else {
                requireView().findViewById<View>(ViewIds.incLblTrophiesView).visibility = View.GONE
                requireView().findViewById<View>(ViewIds.incLblContestWin).visibility = View.VISIBLE
                requireView().findViewById<View>(ViewIds.incLblPerfectGame).visibility = View.VISIBLE
                requireView().findViewById<View>(ViewIds.incLblTrophiess).visibility = View.VISIBLE
            }
            showTimeParts(mPlayerGameInfo.totalTime)

            // Asks for fresh data right after the arguments are shown.
            onRefresh()
        } catch (e : IOException) {

        }
    }

    /**
     * Applies the fakt_black font to statOne's game type, then colors all six stat values and
     * every time label and caption with the theme background color.
     */
    private fun applyThemeColors() {
        val fontfakt_black = ResourcesCompat.getFont(mContext, R.font.fakt_black)
        mBinding.statOne.gameType.typeface = fontfakt_black
        mBinding.statFive.statValue.setTextColor(Color.parseColor(App.settings!!.theme.backgroundColor));
        mBinding.statOne.statValue.setTextColor(Color.parseColor(App.settings!!.theme.backgroundColor));
        mBinding.statThree.statValue.setTextColor(Color.parseColor(App.settings!!.theme.backgroundColor));
        mBinding.statSix.statValue.setTextColor(Color.parseColor(App.settings!!.theme.backgroundColor));
        mBinding.statFour.statValue.setTextColor(Color.parseColor(App.settings!!.theme.backgroundColor));
        mBinding.statTwo.statValue.setTextColor(Color.parseColor(App.settings!!.theme.backgroundColor));
        mBinding.lblHrs.setTextColor(Color.parseColor(App.settings!!.theme.backgroundColor));
        mBinding.txtHrs.setTextColor(Color.parseColor(App.settings!!.theme.backgroundColor));
        mBinding.lblMin.setTextColor(Color.parseColor(App.settings!!.theme.backgroundColor));
        mBinding.txtMin.setTextColor(Color.parseColor(App.settings!!.theme.backgroundColor));
        mBinding.lblSec.setTextColor(Color.parseColor(App.settings!!.theme.backgroundColor));
        mBinding.txtSec.setTextColor(Color.parseColor(App.settings!!.theme.backgroundColor));
    }

    // Shows only the hour, minute and second fields present in the formatted total time
    private fun showTimeParts(totalTime: Int) {
        // The number of colon-separated parts chooses which fields show. For example, a formatted
        // string of "5:09" has two parts, so the hours are hidden, lblMin shows 5 and lblSec shows
        // 09. Any other part count matches no branch and leaves the visibility unchanged.
        val parts = AppUtils.formatDuration(totalTime.toLong()).split(":")
        when (parts.size) {
            1 -> {
                mBinding.txtHrs.visibility = View.GONE
                mBinding.txtMin.visibility = View.GONE
                mBinding.lblHrs.visibility = View.GONE
                mBinding.lblMin.visibility = View.GONE
                mBinding.txtSec.visibility = View.VISIBLE
                mBinding.lblSec.visibility = View.VISIBLE
                mBinding.lblSec.setText(AppUtils.formatNumber(parts[0]))
            }
            2 -> {
                mBinding.txtHrs.visibility = View.GONE
                mBinding.lblHrs.visibility = View.GONE
                mBinding.txtMin.visibility = View.VISIBLE
                mBinding.txtSec.visibility = View.VISIBLE
                mBinding.lblMin.visibility = View.VISIBLE
                mBinding.lblSec.visibility = View.VISIBLE
                mBinding.lblMin.setText(AppUtils.formatNumber(parts[0]))
                mBinding.lblSec.setText(AppUtils.formatNumber(parts[1]))
            }
            3 -> {
                mBinding.txtHrs.visibility = View.VISIBLE
                mBinding.txtMin.visibility = View.VISIBLE
                mBinding.txtSec.visibility = View.VISIBLE
                mBinding.lblHrs.visibility = View.VISIBLE
                mBinding.lblMin.visibility = View.VISIBLE
                mBinding.lblSec.visibility = View.VISIBLE
                mBinding.lblHrs.setText(AppUtils.formatNumber(parts[0]))
                mBinding.lblMin.setText(AppUtils.formatNumber(parts[1]))
                mBinding.lblSec.setText(AppUtils.formatNumber(parts[2]))
            }
        }
    }

    /**
     * A null argument skips all rebinding and only stops the spinner. A non-null one rebinds the
     * player, the time fields and, when the level list is non-empty, the level images.
     */
    fun updatePlayerInfo(playerGameInfo: GlobalLeaderBoardProfile.PlayerPublicInfo?) {
        playerGameInfo?.let {
            mBinding.playerInfo = it
            showTimeParts(playerGameInfo!!.totalTime)

            if (!playerGameInfo!!.playerLevel.isNullOrEmpty()) {

                // Takes only the first level entry; its shutterUrl and logoUrl must be non-null,
                // or the !! throws.
                GlideManager.loadImage(playerGameInfo!!.playerLevel?.get(0)?.shutterUrl!!,mBinding.levelSectionLevelShutterImage)
                GlideManager.loadImage(playerGameInfo!!.playerLevel?.get(0)?.logoUrl!!,mBinding.levelSectionAchievementBadgeIv)
            }
        }
        // The spinner is cleared whether or not new data arrived.
        mBinding.swipeToRefresh.isRefreshing = false
    }

    override fun onRefresh() {
        mBinding.swipeToRefresh.isRefreshing = true
        // With no callback, the spinner is switched off at once, so it never stays spinning with
        // nothing left to stop it.
        if (::swipeCallback.isInitialized) swipeCallback() else mBinding.swipeToRefresh.isRefreshing = false
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    companion object {

        /**
         * This is the only place swipeCallback is set. The player info and contest flag go into
         * arguments so onViewCreated can read them back under the same keys, "playerGameInfo" and
         * "isContestActive".
         */
        fun newInstance(
            playerPublicInfo: GlobalLeaderBoardProfile.PlayerPublicInfo
            , isContestActive: Boolean
            , swipeCallBack: () -> (Unit)
        ): PublicProfileFragment =
            PublicProfileFragment().apply {
                swipeCallback = swipeCallBack
                arguments = Bundle().apply {
                    // Stored as a Serializable and cast back to PlayerPublicInfo in onViewCreated,
                    // so the key and the type must match on both sides.
                    putSerializable("playerGameInfo", playerPublicInfo)
                    putBoolean("isContestActive", isContestActive)
                }
            }

    }
}
