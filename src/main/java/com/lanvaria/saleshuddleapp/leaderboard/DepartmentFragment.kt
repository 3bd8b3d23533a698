/*
 * Shows a department leaderboard as a three-player podium in a collapsing app bar, with the
 * remaining players in a list underneath. A LeaderBoardPresenter fetches the board, and its
 * callbacks (onBoardLoaded, onError, onGroupLoaded) update the views. A fetch starts on reconnect,
 * when the page becomes visible while resumed, or on swipe-to-refresh. onBoardLoaded fills the
 * shared topPlayers list before bindTopThreeRanks reads it, and the views bound in onViewCreated
 * must exist before any board result arrives. The host activity must implement ActivityCallback,
 * which receives the leaderboard title.
 */
package com.lanvaria.saleshuddleapp.leaderboard

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.appbar.AppBarLayout
import com.lanvaria.SaleshuddleApp.R
import com.lanvaria.saleshuddleapp.App
import com.lanvaria.saleshuddleapp.ConnectivityFragment
import com.lanvaria.saleshuddleapp.adapter.LeaderBoardAdapter
import com.lanvaria.saleshuddleapp.language.LanguageActivity
import com.lanvaria.saleshuddleapp.manager.GlideManager
import com.lanvaria.saleshuddleapp.profile.ProfileDetailActivity
import com.lanvaria.saleshuddleapp.utils.AppUtils
import com.lanvaria.saleshuddleapp.utils.DialogHelper
import com.lanvaria.saleshuddleapp.utils.ErrorMessages
import com.lanvaria.saleshuddleapp.utils.EventLogger
import com.dorvovo.manager.LeaderBoardManager
import com.dorvovo.responce.HuddleError
import com.dorvovo.responce.leaderBoard.LeaderBoard
import com.dorvovo.responce.leaderBoard.LeaderBoardGroup
import com.dorvovo.responce.leaderBoard.PlayerInfo
import kotlin.math.abs

/** The leaderboard pager's name for this page. */
typealias DeptLeaderBoardFragment = DepartmentFragment

/**
 * Suppressing deprecation warnings covers calls such as setBackgroundDrawable in
 * applyHighlightBorder.
 */
@Suppress("DEPRECATION")
class DepartmentFragment : ConnectivityFragment(), LeaderBoardPresenter.LeaderBoardCallback,
    SwipeRefreshLayout.OnRefreshListener, AppBarLayout.OnOffsetChangedListener,
    LeaderBoardAdapter.OnPlayerClickListener {

    /**
     * Set to the host activity in onAttach, and used to push the leaderboard title to it.
     */
    lateinit var activityCallback: ActivityCallback
    private lateinit var leaderBoardViewModel: LeaderBoardPresenter
    lateinit var mRecycleView: RecyclerView
    private lateinit var leaderBoardAdapter: LeaderBoardAdapter
    /**
     * Holds the podium entries. It is cleared and refilled on every board load, and
     * bindTopThreeRanks reads indexes 0 to 2.
     */
    private val topPlayers: MutableList<PlayerInfo> = ArrayList()

    lateinit var mContext: Context
    lateinit var mAppBarLayout: AppBarLayout
    lateinit var mCollapsingLayout: ConstraintLayout
    /**
     * Stays uninitialised until a loaded board carries a title, which is why onResume checks
     * isInitialized before using it.
     */
    lateinit var mTitle: String

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            mContext = context
            // If the host does not implement ActivityCallback, the cast fails and the exception is
            // rethrown with a clearer message.
            activityCallback = context as ActivityCallback
        } catch (e: ClassCastException) {
            throw ClassCastException(context.toString() + " must implement Department fragment listener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter is created once per fragment instance with this fragment as its callback,
        // so it outlives view recreation.
        leaderBoardViewModel = LeaderBoardPresenter(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dept_fragment, container, false)
    }

    override fun onConnectivityChanged(connected: Boolean) {
        // Any open API error dialog is dismissed on every connectivity change, whether the network
        // came up or went down.
        DialogHelper.getInstance().dismissDialog(DialogHelper.DialogType.API_ERROR)
        if (connected) {
            // The isAdded check stops a reload from starting when the change arrives while the
            // fragment is detached.
            if (isAdded)
                loadLeaderBoard()
        }
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout?, i: Int) {
        val maxScroll = appBarLayout?.totalScrollRange
        val percentage = abs(i).toFloat() / maxScroll!!.toFloat()
        // The app bar's y is 0 when expanded and falls toward minus the scroll range as it
        // collapses. With a range of 300 and y of -150, percentage2 is -0.5, so the podium alpha
        // is 1 - 0.5 = 0.5, and it fades to 0 at full collapse.
        val percentage2 = appBarLayout!!.y.toFloat() /
                view!!.findViewById<AppBarLayout>(R.id.dept_fragment_app_bar_layout).totalScrollRange.toFloat()
        mCollapsingLayout.alpha = (1 - (percentage2 * -1))
    }


    override fun onUserVisibilityChanged(isVisible: Boolean) {
        super.onUserVisibilityChanged(isVisible)

        // Screen tracking waits 500 ms. The activity is checked again when the delay ends, because
        // the fragment may have detached in the meantime.
        Handler(Looper.getMainLooper()).postDelayed({
            if (isVisible && activity != null) {
                val screenGtmName = resources.getString(R.string.department_leaderboard_screen)
                val screenClassName = javaClass.simpleName
                EventLogger.trackScreen(activity!!, screenGtmName, screenClassName)
            }
        }, 500)

        // The board is only fetched when the page turns visible while resumed, so views and
        // presenter are ready for the result.
        if (isVisible && isResumed) {
            loadLeaderBoard()
        }
    }

    override fun onGroupLoaded(leaderBoardGroup: LeaderBoardGroup) {
        // A group result only reveals the podium app bar; the board data itself arrives through
        // onBoardLoaded.
        showAppBar()
    }

    override fun onResume() {
        super.onResume()
        if (!isAdded) return
        // Re-sends the last loaded title to the host on resume. Nothing is sent until a board with
        // a title has arrived.
        if (::activityCallback.isInitialized && ::mTitle.isInitialized) {
            activityCallback.setTitle(mTitle)
        }

    }

    override fun onError(huddleError: HuddleError) {
        // A null view means the view was destroyed before the callback arrived, so nothing is
        // shown. Otherwise the spinner stops and the mapped error message appears in a dialog.
        if (view?.findViewById<SwipeRefreshLayout>(R.id.dept_fragment_swipe_refresh_layout) != null && mContext != null) {
            view!!.findViewById<SwipeRefreshLayout>(R.id.dept_fragment_swipe_refresh_layout)
                .isRefreshing = false

            showError(ErrorMessages(mContext).getErrorMessage(context!!, huddleError.messageCode))
        }
    }

    override fun onPlayerClick(playerId: Int) {
        val i = Intent(mContext, ProfileDetailActivity::class.java)
        // The extras are plain string keys, so the receiving activity has to read these exact
        // names.
        i.putExtra("playerId", playerId)
        i.putExtra("isFromGlobalLeaderBoard", true)
        mContext.startActivity(i)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Mirroring for right-to-left languages runs on each new view, restored state or not.
        if (App.sharedPref.locale == LanguageActivity.arabicCode) {
            AppUtils.mirrorView(view.findViewById(R.id.dept_frag_inner_coordination_layout))
        }

        mRecycleView = view.findViewById(R.id.dept_fragment_rv)
        mAppBarLayout = view.findViewById(R.id.dept_fragment_app_bar_layout)
        // Registering here drives onOffsetChanged, which fades the podium as the bar collapses.
        mAppBarLayout.addOnOffsetChangedListener(this)
        mCollapsingLayout = view.findViewById(R.id.dept_fragment_collapsing_constraint_layout)

        val swipeRefreshLayout = view.findViewById<SwipeRefreshLayout>(R.id.dept_fragment_swipe_refresh_layout)
        swipeRefreshLayout.setOnRefreshListener(this)
    }

    fun loadLeaderBoard() {

        // Uses the same department key as onRefresh, so both paths fetch the same board.
        leaderBoardViewModel.fetchBoard(
            AppUtils.getLeaderboardKey(
                LeaderBoardManager.DEPARTMENT,
                1
            )
        )

        // The spinner is tinted with the theme colour and shown at once. onBoardLoaded or onError
        // turns it off.
        val swipeRefreshLayout = view?.findViewById<SwipeRefreshLayout>(R.id.dept_fragment_swipe_refresh_layout)
        swipeRefreshLayout?.apply {
            setColorSchemeColors(Color.parseColor(App.settings!!.theme.backgroundColor))
            isRefreshing = true
        }

    }

    override fun onBoardLoaded(leaderBoard: LeaderBoard) {
        // A result that lands after the view is gone is dropped, because every later step looks up
        // views.
        if (view?.findViewById<CoordinatorLayout>(R.id.dept_frag_inner_coordination_layout) == null) {
            return
        }

        if (leaderBoard.data?.leaderboardTitle != null) {
            mTitle = leaderBoard.data?.leaderboardTitle!!
            activityCallback.setTitle(mTitle)
        }

        // Clearing first lets the while loop below add exactly three entries.
        topPlayers.clear()

        val swipeRefreshLayout = view?.findViewById<SwipeRefreshLayout?>(R.id.dept_fragment_swipe_refresh_layout)
        swipeRefreshLayout?.apply {
            if (isRefreshing) isRefreshing = false
        }

        // This is the response's own list, edited in place, so the removals and additions below
        // also change leaderBoard.data.
        val remainingPlayers = leaderBoard.data?.players!!
        // Collects the positions whose playerId matches the logged-in player. It is empty when
        // that player is not on the board.
        val index = remainingPlayers.withIndex()
            .filter { it.value.playerId == App.player?.playerId }.map { it.index }

        // The logged-in player is appended when absent. With 50 listed, the 50th is dropped and
        // the login player takes the last slot, so the size stays 50. With 10 listed, the list
        // grows to 11.
        if (index.isEmpty()) {
            // With 50 or more entries, drop the last one before appending the login player.
            if (remainingPlayers.size >= 50) {
                remainingPlayers.removeAt(remainingPlayers.size - 1)
            }
            val totalEntries = remainingPlayers.size
            remainingPlayers.add(totalEntries, leaderBoard.data?.loginPlayer!!)
        }
        // With no players, show only the login player.
        if (remainingPlayers.size == 0) {
            remainingPlayers.add(leaderBoard.data?.loginPlayer!!)
        }
        // The podium needs more than three entries. With 5 players, the first three move to
        // topPlayers and 2 stay in the list. With 3 or fewer, the app bar is hidden and every
        // entry stays in the list.
        if (remainingPlayers.size > 3) {
            while (topPlayers.size < 3) {
                topPlayers.add(remainingPlayers[0])
                remainingPlayers.removeAt(0)
            }
            bindTopThreeRanks()
            showAppBar()
        } else {
            hideAppBar()
        }

        // Whatever the podium did not take goes to the list.
        setupRecyclerView(remainingPlayers)

    }

    private fun setupRecyclerView(remainingPlayers: MutableList<PlayerInfo>) {
        // A new adapter and layout manager are built on every load, replacing the previous ones
        // instead of updating them.
        leaderBoardAdapter =
            LeaderBoardAdapter(
                mContext, remainingPlayers, this
            )

        val layoutManager = LinearLayoutManager(mContext)
        mRecycleView.layoutManager = layoutManager
        mRecycleView.itemAnimator = DefaultItemAnimator()
        mRecycleView.adapter = leaderBoardAdapter
        (mRecycleView.adapter as LeaderBoardAdapter).notifyDataSetChanged()
    }

    private fun bindTopThreeRanks() {
        // Returns early if the view is gone. Otherwise the method assumes topPlayers holds at
        // least three entries, which onBoardLoaded guarantees before calling it.
        val activityView = view?.findViewById<CoordinatorLayout>(R.id.dept_frag_inner_coordination_layout)

        if (activityView == null) {
            return
        }

        val firstRank = topPlayers[0]
        val firstRankProfileUrl = firstRank.profileImageUrl!!
        val firstRankProfileIv = view!!.findViewById<ImageView>(R.id.dept_fragment_first_rank_profile_iv)
        GlideManager.loadImageWithoutAnimation(firstRankProfileUrl, firstRankProfileIv)
        view!!.findViewById<TextView>(R.id.dept_fragment_first_rank_name_tv).text = firstRank.firstName
        view!!.findViewById<TextView>(R.id.dept_fragment_first_rank_score_tv).text =
            AppUtils.formatNumber(firstRank.totalPoints!!)
        view!!.findViewById<TextView>(R.id.dept_fragment_first_rank_tv).text =
            AppUtils.formatNumber(firstRank.playerRank!!)

        //Highlight the current player row
        if (firstRank.playerId == App.player?.playerId) {
            // Name and score take the theme colour, and the avatar gets the same colour as a ring.
            view!!.findViewById<TextView>(R.id.dept_fragment_first_rank_name_tv).setTextColor(Color.parseColor(App.settings!!.theme.backgroundColor))
            view!!.findViewById<TextView>(R.id.dept_fragment_first_rank_score_tv).setTextColor(Color.parseColor(App.settings!!.theme.backgroundColor))
            applyHighlightBorder(view!!.findViewById(R.id.dept_fragment_first_rank_profile_iv))
        }

        val secondRank = topPlayers[1]
        val secondRankProfileUrl = secondRank.profileImageUrl!!
        val secondRankProfileIv = view!!.findViewById<ImageView>(R.id.dept_fragment_second_rank_profile_iv)
        GlideManager.loadImageWithoutAnimation(secondRankProfileUrl, secondRankProfileIv)
        view!!.findViewById<TextView>(R.id.dept_fragment_second_rank_name_tv).text = secondRank.firstName
        view!!.findViewById<TextView>(R.id.dept_fragment_second_rank_score_tv).text =
            AppUtils.formatNumber(secondRank.totalPoints!!)
        view!!.findViewById<TextView>(R.id.dept_fragment_second_rank_tv).text =
            AppUtils.formatNumber(secondRank.playerRank!!)

        //Highlight the current player row
        if (secondRank.playerId == App.player?.playerId) {
            view!!.findViewById<TextView>(R.id.dept_fragment_second_rank_name_tv).setTextColor(Color.parseColor(App.settings!!.theme.backgroundColor))
            view!!.findViewById<TextView>(R.id.dept_fragment_second_rank_score_tv).setTextColor(Color.parseColor(App.settings!!.theme.backgroundColor))
            applyHighlightBorder(view!!.findViewById(R.id.dept_fragment_second_rank_profile_iv))
        }

        val thirdRank = topPlayers[2]
        val thirdRankProfileUrl = thirdRank.profileImageUrl!!
        val thirdRankProfileIv = view!!.findViewById<ImageView>(R.id.dept_fragment_third_rank_profile_iv)
        GlideManager.loadImageWithoutAnimation(thirdRankProfileUrl, thirdRankProfileIv)
        view!!.findViewById<TextView>(R.id.dept_fragment_third_rank_name_tv).text = thirdRank.firstName
        view!!.findViewById<TextView>(R.id.dept_fragment_third_rank_score_tv).text =
            AppUtils.formatNumber(thirdRank.totalPoints!!)
        view!!.findViewById<TextView>(R.id.dept_fragment_third_rank_tv).text =
            AppUtils.formatNumber(thirdRank.playerRank!!)
        //Highlight the current player row
        if (thirdRank.playerId == App.player?.playerId) {
            view!!.findViewById<TextView>(R.id.dept_fragment_third_rank_name_tv).setTextColor(Color.parseColor(App.settings!!.theme.backgroundColor))
            view!!.findViewById<TextView>(R.id.dept_fragment_third_rank_score_tv).setTextColor(Color.parseColor(App.settings!!.theme.backgroundColor))
            applyHighlightBorder(view!!.findViewById(R.id.dept_fragment_third_rank_profile_iv))
        }

        //Go to Player detail screen
        view!!.findViewById<ImageView>(R.id.dept_fragment_first_rank_profile_iv).setOnClickListener {
            // Tapping a podium avatar opens the same profile screen as tapping a list row.
            onPlayerClick(firstRank.playerId!!)
        }
        view!!.findViewById<ImageView>(R.id.dept_fragment_second_rank_profile_iv).setOnClickListener {
            onPlayerClick(secondRank.playerId!!)
        }
        view!!.findViewById<ImageView>(R.id.dept_fragment_third_rank_profile_iv).setOnClickListener {
            onPlayerClick(thirdRank.playerId!!)
        }
    }

    private fun showError(errorMessage: String) {
        // Using the API_ERROR type lets onConnectivityChanged dismiss this dialog later.
        DialogHelper.getInstance().showDialog(mContext, DialogHelper.DialogType.API_ERROR, errorMessage, null)
    }

    private fun hideAppBar() {
        // The guard covers presenter callbacks that arrive before onViewCreated has bound the app
        // bar.
        if (::mAppBarLayout.isInitialized) {
            mAppBarLayout.apply { if (isShown) visibility = View.GONE }
        }
    }

    private fun showAppBar() {

        if (::mAppBarLayout.isInitialized) {
            mAppBarLayout.apply { if (!isShown) visibility = View.VISIBLE }
        }
    }

    /**
     * Draws a one-dp oval ring in the theme colour, and pads the image by the same amount so the
     * ring shows around the avatar.
     */
    private fun applyHighlightBorder(v: ImageView) {
        val gradientDrawable = GradientDrawable()
        val borderColor = Color.parseColor(App.settings!!.theme.backgroundColor)
        val padding = resources.getDimension(R.dimen.dp_1).toInt()
        gradientDrawable.shape = GradientDrawable.OVAL
        gradientDrawable.setStroke(resources.getDimension(R.dimen.dp_1).toInt(), borderColor)
        v.setPadding(padding, padding, padding, padding)
        // Below API 16 the older setBackgroundDrawable call is used, and from 16 on the background
        // property.
        if (Build.VERSION.SDK_INT < 16) {
            v.setBackgroundDrawable(gradientDrawable)
        } else {
            v.background = gradientDrawable
        }
    }

    override fun onRefresh() {
        // Refresh turns the spinner on and refetches the same department key. The result comes
        // back through onBoardLoaded or onError.
        view?.findViewById<SwipeRefreshLayout>(R.id.dept_fragment_swipe_refresh_layout)?.isRefreshing = true
        leaderBoardViewModel.fetchBoard(
            AppUtils.getLeaderboardKey(
                LeaderBoardManager.DEPARTMENT,
                1
            )
        )
    }

    override fun onDestroyView() {

        super.onDestroyView()
    }

    /**
     * The host activity must implement this interface; onAttach enforces that with a cast.
     */
    interface ActivityCallback {

        fun setTitle(title: String)
    }
}
