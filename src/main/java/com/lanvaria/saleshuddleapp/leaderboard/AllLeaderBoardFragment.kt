/*
 * Shows the "ALL" leaderboard. LeaderBoardPresenter fetches the board when the page resumes while
 * visible, when connectivity returns, or on pull-to-refresh, and reports back through
 * onBoardLoaded, onGroupLoaded or onError. onBoardLoaded edits the board's player list in place:
 * it makes sure the logged-in player is present, moves the first three entries into topRankPlayers
 * for the collapsing header, and gives the rest to a fresh LeaderBoardAdapter. The host activity
 * must implement ActivityCallback, which onAttach enforces, and it is handed each board that
 * arrives while the view exists. App bar scrolling fades the header, and taps on header avatars or
 * list rows open ProfileDetailActivity.
 */
package com.lanvaria.saleshuddleapp.leaderboard

import android.app.Activity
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
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.lanvaria.SaleshuddleApp.R
import com.lanvaria.saleshuddleapp.App
import com.lanvaria.saleshuddleapp.ConnectivityFragment
import com.lanvaria.saleshuddleapp.ViewIds
import com.lanvaria.saleshuddleapp.adapter.LeaderBoardAdapter
import com.lanvaria.saleshuddleapp.language.LanguageActivity
import com.lanvaria.saleshuddleapp.manager.GlideManager
import com.lanvaria.saleshuddleapp.profile.ProfileDetailActivity
import com.lanvaria.saleshuddleapp.utils.AnalyticsTracker
import com.lanvaria.saleshuddleapp.utils.AppUtils
import com.lanvaria.saleshuddleapp.utils.DialogHelper
import com.lanvaria.saleshuddleapp.utils.ErrorMessages
import com.lanvaria.saleshuddleapp.utils.logEvent
import com.dorvovo.manager.LeaderBoardManager
import com.dorvovo.responce.HuddleError
import com.dorvovo.responce.leaderBoard.LeaderBoard
import com.dorvovo.responce.leaderBoard.LeaderBoardGroup
import com.dorvovo.responce.leaderBoard.PlayerInfo

class AllLeaderBoardFragment : ConnectivityFragment(), LeaderBoardPresenter.LeaderBoardCallback, SwipeRefreshLayout.OnRefreshListener, AppBarLayout.OnOffsetChangedListener, LeaderBoardAdapter.OnPlayerClickListener {

    /**
     * Set in onAttach and used for analytics, intents, the adapter, the layout manager and error
     * dialogs.
     */
    lateinit var mContext: Context
    /**
     * Holds the host activity cast in onAttach; onBoardLoaded checks isInitialized before calling
     * it.
     */
    lateinit var activityCallback: ActivityCallback
    lateinit var recyclerView: RecyclerView
    /**
     * Created in onCreate with this fragment as its callback, so it exists before onResume or
     * setUserVisibleHint can call loadLeaderBoard.
     */
    lateinit var leaderBoardViewModel: LeaderBoardPresenter
    lateinit var leaderBoardAdapter: LeaderBoardAdapter
    lateinit var appBarLayout: AppBarLayout
    lateinit var collapsingLayout: ConstraintLayout
    lateinit var collapsingToolBar: CollapsingToolbarLayout
    /**
     * Filled with exactly three players taken from the front of the list in onBoardLoaded and
     * cleared at the start of each load; bindTopThreeRanks reads indices 0 to 2.
     */
    private val topRankPlayers = ArrayList<PlayerInfo>()

    /**
     * The host activity receives the board before onBoardLoaded edits its players list, so the
     * list it holds afterwards reflects those edits.
     */
    fun interface ActivityCallback {
        fun onLeaderBoardReady(leaderBoard: LeaderBoard)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        leaderBoardViewModel = LeaderBoardPresenter(this)
    }

    /**
     * A failure in analytics logging is swallowed, including a ClassCastException when mContext is
     * not an Activity, so navigation still happens. The profile screen receives the player id and
     * isFromGlobalLeaderBoard set to true.
     */
    override fun onPlayerClick(playerId: Int) {
        try {
            logEvent(mContext as Activity, "public_player_profile_viewed")
        } catch (e: Exception) { }
        val intent = Intent(mContext, ProfileDetailActivity::class.java)
        intent.putExtra("playerId", playerId)
        intent.putExtra("isFromGlobalLeaderBoard", true)
        mContext.startActivity(intent)
    }

    /**
     * A host that does not implement ActivityCallback fails here with a ClassCastException that
     * names the context.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            this.mContext = context
            this.activityCallback = context as ActivityCallback
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement AllFragment listerner")
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Screen tracking runs 500 ms later. It uses the isVisibleToUser value captured at call
        // time, but checks the activity again when it runs, so a detached fragment is not tracked.
        Handler(Looper.getMainLooper()).postDelayed({
            val activity = activity
            if (isVisibleToUser && activity != null) {
                AnalyticsTracker.trackScreen(activity, resources.getString(R.string.all_leaderboard_screen), javaClass.simpleName)
            }
        }, 500)
        // onResume does nothing while the hint is false. Re-running it here makes a page that is
        // already resumed load as soon as it becomes visible.
        if (isVisibleToUser && isResumed) {
            onResume()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.all_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With the Arabic locale the whole inner coordinator layout is mirrored.
        if (App.sharedPref.locale == LanguageActivity.arabicCode) {
            val coordinationLayout = requireView().findViewById<CoordinatorLayout>(ViewIds.all_fragment_inner_coordination_layout)
            AppUtils.mirrorView(coordinationLayout)
        }
        recyclerView = requireView().findViewById(ViewIds.all_fragment_rv)
        appBarLayout = requireView().findViewById(ViewIds.all_fragment_app_bar_layout)
        // This fragment listens for both app bar offsets and pull-to-refresh.
        appBarLayout.addOnOffsetChangedListener(this)
        collapsingLayout = requireView().findViewById(ViewIds.all_fragment_collapsing_constraint_layout)
        collapsingToolBar = requireView().findViewById(ViewIds.all_fragment_collapsing_toolbar)
        val swipeRefreshLayout = requireView().findViewById<SwipeRefreshLayout>(ViewIds.all_fragment_swipe_refresh_layout)
        swipeRefreshLayout.setOnRefreshListener(this)
    }

    override fun onResume() {
        super.onResume()

        // Hidden pages do not fetch. They load later through setUserVisibleHint.
        if (!userVisibleHint) return

        loadLeaderBoard()
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        // The app bar's y runs from 0 when expanded down to minus totalScrollRange when collapsed,
        // which makes alpha range from 0 to -1.
        val seekPos = appBarLayout!!.y
        val appBar = requireView().findViewById<AppBarLayout>(ViewIds.all_fragment_app_bar_layout)
        val alpha = seekPos / appBar.totalScrollRange
        // The result is 1 + alpha. For example, with a range of 300 and y at -150 the header alpha
        // is 0.5, and when fully collapsed it is 0.
        collapsingLayout.alpha = 1 - alpha * -1
    }

    override fun onConnectivityChanged(isConnected: Boolean) {
        // A reconnect only reloads when the page is visible, and it dismisses the API error dialog
        // that onError may have shown.
        if (isConnected && userVisibleHint) {
            loadLeaderBoard()
            DialogHelper.getInstance().dismissDialog(DialogHelper.DialogType.API_ERROR)
        }
    }

    /**
     * Fetches the same key as loadLeaderBoard but leaves the spinner color as it was;
     * onBoardLoaded or onError stops the spinner.
     */
    override fun onRefresh() {
        val swipeRefreshLayout = view?.findViewById<SwipeRefreshLayout>(ViewIds.all_fragment_swipe_refresh_layout)
        swipeRefreshLayout?.isRefreshing = true
        leaderBoardViewModel.fetchBoard(AppUtils.getLeaderboardKey(LeaderBoardManager.ALL, 0))
    }

    override fun onBoardLoaded(leaderBoard: LeaderBoard) {
        // Results that arrive after the view is gone are dropped, and the activity is not notified
        // either.
        if (view?.findViewById<CoordinatorLayout?>(ViewIds.all_fragment_inner_coordination_layout) == null) return

        if (this::activityCallback.isInitialized) {
            activityCallback.onLeaderBoardReady(leaderBoard)
        }
        topRankPlayers.clear()
        val swipeLayout = view?.findViewById<SwipeRefreshLayout?>(ViewIds.all_fragment_swipe_refresh_layout)
        if (swipeLayout != null) {
            if (swipeLayout.isRefreshing) {
                requireView().findViewById<SwipeRefreshLayout>(ViewIds.all_fragment_swipe_refresh_layout).isRefreshing = false
            }
        }

        // The list is changed in place, and a board without data or players throws here.
        val players = leaderBoard.data?.players!!

        // Only whether this is empty matters; the matching indices are not used.
        val findLoginInPlayers = players.withIndex().filter { it.value.playerId == App.player?.playerId }

        // Keep the logged-in player at the end of the list, dropping the last entry when the list is full
        if (findLoginInPlayers.isEmpty()) {
            // Example: with 50 players and no logged-in player, the 50th is removed and the
            // logged-in player becomes the 50th; with 20 players the logged-in player becomes the
            // 21st.
            if (players.size >= 50) {
                players.removeAt(players.size - 1)
            }
            players.add(players.size, leaderBoard.data?.loginPlayer!!)
        }

        if (players.size == 0) {
            players.add(leaderBoard.data?.loginPlayer!!)
        }

        // topRankPlayers was just cleared, so the loop runs exactly three times. For example, 10
        // players leave 7 in the list and 3 in the header. With three or fewer players the header
        // is hidden and every player stays in the list.
        if (players.size > 3) {
            while (topRankPlayers.size < 3) {
                topRankPlayers.add(players[0])
                players.removeAt(0)
            }
            bindTopThreeRanks()
            showCollapsingToolbar()
        } else {
            hideCollapsingToolbar()
        }

        setupRecycler(players)
    }

    /**
     * Each load builds a new adapter, layout manager and animator instead of updating the old
     * ones, so scroll position and item state are not kept.
     */
    private fun setupRecycler(players: MutableList<PlayerInfo>) {
        leaderBoardAdapter = LeaderBoardAdapter(mContext, players, this@AllLeaderBoardFragment)
        val linearLayoutManager = LinearLayoutManager(mContext)
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.itemAnimator = DefaultItemAnimator()
        recyclerView.adapter = leaderBoardAdapter
        leaderBoardAdapter.notifyDataSetChanged()
    }

    private fun bindTopThreeRanks() {
        // Must be called only after topRankPlayers holds three players, because indices 0, 1 and 2
        // are read without checks.
        if (view?.findViewById<CoordinatorLayout?>(ViewIds.all_fragment_inner_coordination_layout) == null) return

        // For each podium slot, the avatar, first name, formatted points and formatted rank are
        // bound. Missing image URL, points or rank throw.
        val firstPb = topRankPlayers[0]
        var profileImageUrl = firstPb.profileImageUrl!!
        val firstRankProfileIv = requireView().findViewById<ImageView>(ViewIds.all_fragment_first_rank_profile_iv)
        GlideManager.loadImageWithoutAnimation(profileImageUrl, firstRankProfileIv)
        val firstRankNameTv = requireView().findViewById<TextView>(ViewIds.all_fragment_first_rank_name_tv)
        firstRankNameTv.text = firstPb.firstName
        val firstRankScoreTv = requireView().findViewById<TextView>(ViewIds.all_fragment_first_rank_score_tv)
        firstRankScoreTv.text = AppUtils.formatNumber(firstPb.totalPoints!!)
        val firstRankTv = requireView().findViewById<TextView>(ViewIds.all_fragment_first_rank_tv)
        firstRankTv.text = AppUtils.formatNumber(firstPb.playerRank!!)
        // When a slot is the logged-in player, its name and score take the theme background color
        // and its avatar gets a ring.
        if (firstPb.playerId == App.player?.playerId) {
            firstRankNameTv.setTextColor(Color.parseColor(App.settings!!.theme.backgroundColor))
            firstRankScoreTv.setTextColor(Color.parseColor(App.settings!!.theme.backgroundColor))
            applyHighlightBorder(firstRankProfileIv)
        }

        val secondPlayer = topRankPlayers[1]
        profileImageUrl = secondPlayer.profileImageUrl!!
        val secondRankProfileIv = requireView().findViewById<ImageView>(ViewIds.all_fragment_second_rank_profile_iv)
        GlideManager.loadImageWithoutAnimation(profileImageUrl, secondRankProfileIv)
        val secondRankNameTv = requireView().findViewById<TextView>(ViewIds.all_fragment_second_rank_name_tv)
        secondRankNameTv.text = secondPlayer.firstName
        val secondRankScoreTv = requireView().findViewById<TextView>(ViewIds.all_fragment_second_rank_score_tv)
        secondRankScoreTv.text = AppUtils.formatNumber(secondPlayer.totalPoints!!)
        val secondRankTv = requireView().findViewById<TextView>(ViewIds.all_fragment_second_rank_tv)
        secondRankTv.text = AppUtils.formatNumber(secondPlayer.playerRank!!)
        if (secondPlayer.playerId == App.player?.playerId) {
            secondRankNameTv.setTextColor(Color.parseColor(App.settings!!.theme.backgroundColor))
            secondRankScoreTv.setTextColor(Color.parseColor(App.settings!!.theme.backgroundColor))
            applyHighlightBorder(secondRankProfileIv)
        }

        val thirdPlayer = topRankPlayers[2]
        profileImageUrl = thirdPlayer.profileImageUrl!!
        val thirdRankProfileIv = requireView().findViewById<ImageView>(ViewIds.all_fragment_third_rank_profile_iv)
        GlideManager.loadImageWithoutAnimation(profileImageUrl, thirdRankProfileIv)
        val thirdRankNameTv = requireView().findViewById<TextView>(ViewIds.all_fragment_third_rank_name_tv)
        thirdRankNameTv.text = thirdPlayer.firstName
        val thirdRankScoreTv = requireView().findViewById<TextView>(ViewIds.all_fragment_third_rank_score_tv)
        thirdRankScoreTv.text = AppUtils.formatNumber(thirdPlayer.totalPoints!!)
        val thirdRankTv = requireView().findViewById<TextView>(ViewIds.all_fragment_third_rank_tv)
        thirdRankTv.text = AppUtils.formatNumber(thirdPlayer.playerRank!!)
        if (thirdPlayer.playerId == App.player?.playerId) {
            thirdRankNameTv.setTextColor(Color.parseColor(App.settings!!.theme.backgroundColor))
            thirdRankScoreTv.setTextColor(Color.parseColor(App.settings!!.theme.backgroundColor))
            applyHighlightBorder(thirdRankProfileIv)
        }

        // The listeners capture the players bound on this call, so a later load replaces them
        // along with the views' contents.
        firstRankProfileIv.setOnClickListener {
            onPlayerClick(firstPb.playerId!!)
        }

        secondRankProfileIv.setOnClickListener {
            onPlayerClick(secondPlayer.playerId!!)
        }

        thirdRankProfileIv.setOnClickListener {
            onPlayerClick(thirdPlayer.playerId!!)
        }
    }

    /**
     * Draws an oval ring of dp_1 width in the theme color behind the image. Padding of the same
     * width keeps the image inside the ring.
     */
    private fun applyHighlightBorder(view: ImageView) {
        val shape = GradientDrawable()

        val strokeSize = getResources().getDimension(R.dimen.dp_1).toInt()

        shape.setShape(GradientDrawable.OVAL)
        shape.setStroke(getResources().getDimension(R.dimen.dp_1).toInt(), (Color.parseColor(App.settings!!.theme.backgroundColor)))
        view.setPadding(strokeSize, strokeSize, strokeSize, strokeSize)
        // Below API 16 the older setBackgroundDrawable call is used.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackgroundDrawable(shape)
        } else {
            view.background = shape
        }
    }

    /**
     * Group results only reveal the header; this page does not read the group data.
     */
    override fun onGroupLoaded(leaderBoardGroup: LeaderBoardGroup) {
        showCollapsingToolbar()
    }

    override fun onError(huddleError: HuddleError) {
        // Errors are shown only while the view exists. The message comes from ErrorMessages by the
        // error's message code.
        val swipeRefreshLayout = view?.findViewById<SwipeRefreshLayout>(ViewIds.all_fragment_swipe_refresh_layout)
        swipeRefreshLayout?.let { it ->
            if (mContext != null) {
                it.isRefreshing = false
                val errorMessages = ErrorMessages(mContext)
                showErrorMessage(errorMessages.getErrorMessage(mContext, huddleError.messageCode))
            }
        }
    }

    /**
     * Starts the fetch even before the view exists. The spinner is colored with the theme
     * background color and shown only when the view is present.
     */
    fun loadLeaderBoard() {
        leaderBoardViewModel.fetchBoard(AppUtils.getLeaderboardKey(LeaderBoardManager.ALL, 0))
        val swipeRefreshLayout = view?.findViewById<SwipeRefreshLayout>(ViewIds.all_fragment_swipe_refresh_layout)
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setColorSchemeColors(Color.parseColor(App.settings!!.theme.backgroundColor))
            requireView().findViewById<SwipeRefreshLayout>(ViewIds.all_fragment_swipe_refresh_layout).isRefreshing = true
        }
    }

    private fun showErrorMessage(message: String) {
        // Uses the API_ERROR type, the same type that onConnectivityChanged dismisses.
        DialogHelper.getInstance().showDialog(mContext, DialogHelper.DialogType.API_ERROR, message, null)
    }

    private fun hideCollapsingToolbar() {
        // The lateinit check makes a call before onViewCreated do nothing.
        if (this::collapsingToolBar.isInitialized) {
            if (collapsingToolBar.isShown) {
                collapsingToolBar.visibility = View.GONE
            }
        }
    }

    private fun showCollapsingToolbar() {
        // isShown is also false when an ancestor is hidden, so this may set VISIBLE on a toolbar
        // that already has it, which changes nothing.
        if (this::collapsingToolBar.isInitialized) {
            if (!collapsingToolBar.isShown){
                collapsingToolBar.visibility = View.VISIBLE
            }
        }
    }
}
