/*
 * Shows one leaderboard page: it fetches the last leaderboard configured in App.settings through
 * LeaderBoardPresenter and renders the reply, either as a three-player podium in the collapsing
 * app bar plus a RecyclerView list, or as a list only. The presenter answers through
 * onBoardLoaded, onGroupLoaded or onError, and each of these stops the swipe-refresh spinner that
 * refreshLeaderBoard and onRefresh start. Player replies always end with the login player in the
 * list. Group replies turn each group into a PlayerInfo row. The host activity must implement
 * ActivityCallback, which receives the board title for its toolbar.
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
import com.lanvaria.saleshuddleapp.ViewIds
import com.lanvaria.saleshuddleapp.adapter.LeaderBoardAdapter
import com.lanvaria.saleshuddleapp.language.LanguageActivity
import com.lanvaria.saleshuddleapp.manager.GlideManager
import com.lanvaria.saleshuddleapp.profile.ProfileDetailActivity
import com.lanvaria.saleshuddleapp.utils.AnalyticsTracker
import com.lanvaria.saleshuddleapp.utils.AppUtils
import com.lanvaria.saleshuddleapp.utils.DialogHelper
import com.lanvaria.saleshuddleapp.utils.ErrorMessages
import com.dorvovo.manager.LeaderBoardManager
import com.dorvovo.responce.HuddleError
import com.dorvovo.responce.leaderBoard.LeaderBoard
import com.dorvovo.responce.leaderBoard.LeaderBoardGroup
import com.dorvovo.responce.leaderBoard.PlayerInfo

import kotlin.math.abs

/** The leaderboard pager's name for this page. */
typealias GroupLeaderBoardFragment = LeaderBoardFragment

/**
 * Acts as the presenter's callback, the pull-to-refresh listener, the app bar offset listener and
 * the row click listener, so every result and gesture comes back into this one instance.
 */
class LeaderBoardFragment : ConnectivityFragment(), LeaderBoardPresenter.LeaderBoardCallback, SwipeRefreshLayout.OnRefreshListener, AppBarLayout.OnOffsetChangedListener, LeaderBoardAdapter.OnPlayerClickListener {
    /**
     * onAttach throws ClassCastException if the host context does not implement this.
     */
    interface ActivityCallback{
        fun setToolbarTitle(title: String)
    }

    /**
     * Assigned in onAttach and used afterwards for the adapter, error dialogs and starting the
     * profile activity.
     */
    private lateinit var context: Context
    lateinit var activityCallback: ActivityCallback

    lateinit var recyclerView: RecyclerView
    /**
     * Created in onCreate and set to null in onDestroy; loadLeaderBoard and onConnectivityChanged
     * do nothing while it is null.
     */
    private var leaderBoardPresenter: LeaderBoardPresenter? = null
    lateinit var leaderBoardAdapter: LeaderBoardAdapter
    lateinit var appBarLayout: AppBarLayout
    lateinit var collapsingLayout: ConstraintLayout
    /**
     * Only assigned when a reply carries a title; onResume checks isInitialized before re-sending
     * it.
     */
    lateinit var title: String

    /**
     * Holds the podium entries moved out of a player reply; each reply clears it first.
     */
    private val topPlayers = mutableListOf<PlayerInfo>()

    /**
     * Uses only the last entry of App.settings.leaderboards: a type containing "byGroupName" goes
     * through fetchGroupBoard and ends in onGroupLoaded, and any other type goes through
     * fetchBoard and ends in onBoardLoaded.
     */
    private fun loadLeaderBoard() {
        if(leaderBoardPresenter === null) return
        val myLeaderboards = App.settings!!.leaderboards ?: return
        if(myLeaderboards.isEmpty()) return
        // With three configured leaderboards this is index 2, and the same index is passed to
        // AppUtils.getLeaderboardKey.
        val i_leaderboard = App.settings?.leaderboards?.size!!.minus(1)
        when {
            App.settings?.leaderboards!![i_leaderboard].type?.contains("byGroupName") == true -> {
                leaderBoardPresenter!!.fetchGroupBoard(AppUtils.getLeaderboardKey(LeaderBoardManager.GROUP, i_leaderboard))
            }
            // This branch and the else branch make the same call, so "byPlayer" and unknown types
            // load the same way.
            App.settings?.leaderboards!![i_leaderboard].type?.contains("byPlayer") == true -> {
                leaderBoardPresenter!!.fetchBoard(AppUtils.getLeaderboardKey(LeaderBoardManager.GROUP, i_leaderboard))
            }
            else -> {
                leaderBoardPresenter!!.fetchBoard(AppUtils.getLeaderboardKey(LeaderBoardManager.GROUP, i_leaderboard))
            }
        }


    }

    /**
     * Requires at least three entries in topPlayers, which onBoardLoaded guarantees by moving them
     * there before calling. Entries 0, 1 and 2 fill the first, second and third podium slots.
     */
    private fun bindTopThree() {
        val rank_1 = topPlayers[0]
        if(view?.findViewById<ImageView>(ViewIds.group_fragment_first_rank_profile_iv) != null)
        GlideManager.loadImageWithoutAnimation(rank_1.profileImageUrl!!, requireView().findViewById(ViewIds.group_fragment_first_rank_profile_iv))
        requireView().findViewById<TextView>(ViewIds.group_fragment_first_rank_name_tv).text = rank_1.firstName
        requireView().findViewById<TextView>(ViewIds.group_fragment_first_rank_score_tv).text = AppUtils.formatNumber(rank_1.totalPoints!!)
        requireView().findViewById<TextView>(ViewIds.group_fragment_first_rank_tv).text = AppUtils.formatNumber(rank_1.playerRank!!)
        // When the podium entry is the login player, the name and score take the theme background
        // color and the photo gets a ring.
        if(rank_1.playerId == App.player?.playerId) {
            requireView().findViewById<TextView>(ViewIds.group_fragment_first_rank_name_tv).setTextColor(Color.parseColor(App.settings!!.theme.backgroundColor))
            requireView().findViewById<TextView>(ViewIds.group_fragment_first_rank_score_tv).setTextColor(Color.parseColor(App.settings!!.theme.backgroundColor))
            applyRankBorder(requireView().findViewById<ImageView>(ViewIds.group_fragment_first_rank_profile_iv))
        }


        val rank_2 = topPlayers[1]
        GlideManager.loadImageWithoutAnimation(rank_2.profileImageUrl!!, requireView().findViewById(ViewIds.group_fragment_second_rank_profile_iv))
        requireView().findViewById<TextView>(ViewIds.group_fragment_second_rank_name_tv).text = rank_2.firstName
        requireView().findViewById<TextView>(ViewIds.group_fragment_second_rank_score_tv).text = AppUtils.formatNumber(rank_2.totalPoints!!)
        requireView().findViewById<TextView>(ViewIds.group_fragment_second_rank_tv).text = AppUtils.formatNumber(rank_2.playerRank!!)
        if(rank_2.playerId == App.player?.playerId) {
            requireView().findViewById<TextView>(ViewIds.group_fragment_second_rank_name_tv).setTextColor(Color.parseColor(App.settings!!.theme.backgroundColor))
            requireView().findViewById<TextView>(ViewIds.group_fragment_second_rank_score_tv).setTextColor(Color.parseColor(App.settings!!.theme.backgroundColor))
            applyRankBorder(requireView().findViewById<ImageView>(ViewIds.group_fragment_second_rank_profile_iv))
        }
        
        val rank_3 = topPlayers[2]
        GlideManager.loadImageWithoutAnimation(rank_3.profileImageUrl!!, requireView().findViewById<ImageView>(ViewIds.group_fragment_third_rank_profile_iv))
        requireView().findViewById<TextView>(ViewIds.group_fragment_third_rank_name_tv).text = rank_3.firstName
        requireView().findViewById<TextView>(ViewIds.group_fragment_third_rank_score_tv).text = AppUtils.formatNumber(rank_3.totalPoints!!)
        requireView().findViewById<TextView>(ViewIds.group_fragment_third_rank_tv).text = AppUtils.formatNumber(rank_3.playerRank!!)
        if(rank_3.playerId == App.player?.playerId) {
            requireView().findViewById<TextView>(ViewIds.group_fragment_third_rank_name_tv).setTextColor(Color.parseColor(App.settings!!.theme.backgroundColor))
            requireView().findViewById<TextView>(ViewIds.group_fragment_third_rank_score_tv).setTextColor(Color.parseColor(App.settings!!.theme.backgroundColor))
            applyRankBorder(requireView().findViewById<ImageView>(ViewIds.group_fragment_third_rank_profile_iv))
        }

        // The listeners capture each slot's playerId; onPlayerClick decides whether a tap opens a
        // profile.
        requireView().findViewById<ImageView>(ViewIds.group_fragment_first_rank_profile_iv).setOnClickListener{
            onPlayerClick(rank_1.playerId!!)
        }

        requireView().findViewById<ImageView>(ViewIds.group_fragment_second_rank_profile_iv).setOnClickListener{
            onPlayerClick(rank_2.playerId!!)
        }

        requireView().findViewById<ImageView>(ViewIds.group_fragment_third_rank_profile_iv).setOnClickListener{
            onPlayerClick(rank_3.playerId!!)
        }
    }

    /**
     * Draws an oval outline one dp_1 wide in the theme color. The padding is set to the same width
     * so the image sits inside the ring instead of covering it.
     */
    private fun applyRankBorder(view: ImageView) {
        val shape = GradientDrawable()
        val stroke = resources.getDimension(R.dimen.dp_1).toInt()
        shape.shape = GradientDrawable.OVAL
        shape.setStroke(resources.getDimension(R.dimen.dp_1).toInt(), Color.parseColor(App.settings!!.theme.backgroundColor))
        view.setPadding(stroke, stroke, stroke, stroke)
        // Older API levels only offer the deprecated setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.background = shape
        } else
            view.setBackgroundDrawable(shape);

    }

    /**
     * The isInitialized guard covers calls made before onViewCreated has bound appBarLayout; the
     * isShown check skips the change when it is already in that state.
     */
    private fun hideAppBar() {
        if (::appBarLayout.isInitialized && appBarLayout.isShown)
            appBarLayout.visibility = View.GONE
    }
    private fun showAppBar() {
        if (::appBarLayout.isInitialized && !appBarLayout.isShown)
            appBarLayout.visibility = View.VISIBLE
    }

    /**
     * Builds a new adapter and layout manager on every reply, so the previous list is replaced
     * rather than merged.
     */
    private fun showPlayerList(players: MutableList<PlayerInfo>) {
        leaderBoardAdapter = LeaderBoardAdapter(context, players, this)
        val layoutManager = LinearLayoutManager(context)
        recyclerView.layoutManager = layoutManager

        recyclerView.itemAnimator = DefaultItemAnimator()
        recyclerView.adapter = leaderBoardAdapter
        (recyclerView.adapter as LeaderBoardAdapter).notifyDataSetChanged()
    }

    private fun showApiError(message: String) {
        DialogHelper.getInstance().showDialog(context, DialogHelper.DialogType.API_ERROR, message, null)
    }

    /**
     * Returns early when the fragment's view is gone, for example when a reply arrives after the
     * view has been destroyed.
     */
    override fun onBoardLoaded(leaderBoard: LeaderBoard) {
        if (view?.findViewById<CoordinatorLayout>(ViewIds.group_fragment_inner_coordination_layout) == null) return
        
        if(leaderBoard.data?.leaderboardTitle != null) {
            title = leaderBoard.data?.leaderboardTitle!!
            activityCallback.setToolbarTitle(title)
        }
        // Cleared before the early returns below, so a reply without players still drops the
        // previous podium data.
        topPlayers.clear()

        view?.findViewById<SwipeRefreshLayout>(ViewIds.group_fragment_swipe_refresh_layout)?.let {
            if (it.isRefreshing) {
                it.isRefreshing = false
            }
        }

        // The reply's own list is edited in place: it is trimmed, appended to, and has its first
        // three entries moved to topPlayers.
        var players = leaderBoard.data?.players ?: return
        // only whether the login player is in the list is used
        val loginPlayers = players.withIndex().filter { it.value.playerId == App.player?.playerId }.map { (index, playerInfo) ->
        }
        // When the login player is missing, they are appended at the end and the list is capped at
        // 50. With 50 entries the last one is dropped and the login player takes its place,
        // leaving 50; with 12 entries the list grows to 13.
        if(loginPlayers.isEmpty()) {
            if(players.size >=50) {
                players.removeAt(players.size-1)
            }
            players.add(players.size, leaderBoard.data!!.loginPlayer!!)
        }
        if(players.size == 0) players.add(leaderBoard.data!!.loginPlayer!!)

        // With 10 players the first three go to the podium and 7 rows stay in the list. With three
        // or fewer, everyone stays in the list and the app bar is hidden.
        if (players.size > 3) {
            while(topPlayers.size  <3) {
                topPlayers.add(players[0])
                players.removeAt(0)
            }
            bindTopThree()
            showAppBar()
        } else {
            hideAppBar()
        }

        showPlayerList(players)
    }

    /**
     * Shows a group board. Each group becomes a PlayerInfo row whose playerId holds the groupId,
     * with no profile image and with loginPlayerGroupId set, so the adapter can mark the login
     * player's group.
     */
    override fun onGroupLoaded(leaderBoardGroup: LeaderBoardGroup) {
        if (view?.findViewById<CoordinatorLayout>(ViewIds.group_fragment_inner_coordination_layout) == null) return
        
        var players: MutableList<PlayerInfo> = mutableListOf()
        if(leaderBoardGroup.data?.leaderboardTitle != null) {
            title = leaderBoardGroup.data?.leaderboardTitle!!
            activityCallback.setToolbarTitle(title)
        }
        topPlayers.clear()

        view?.findViewById<SwipeRefreshLayout>(ViewIds.group_fragment_swipe_refresh_layout)?.let {
            if (it.isRefreshing) {
                it.isRefreshing = false
            }
        }

        if (leaderBoardGroup.data?.groups == null) return
        // A cast rather than a copy, so this is the reply's own list object.
        val groups = leaderBoardGroup.data?.groups as MutableList<LeaderBoardGroup.Group>
        groups.forEach {
            val groupPlayer = PlayerInfo()
            groupPlayer.firstName = it?.groupName
            groupPlayer.lastName = ""
            groupPlayer.playerId = it?.groupId
            groupPlayer.playerRank = it?.groupRank
            groupPlayer.totalPoints = it?.totalPoints
            groupPlayer.profileImageUrl = null
            groupPlayer.isGroupLeaderBoardPresent = true
            groupPlayer.loginPlayerGroupId = leaderBoardGroup.data?.group?.groupId

            players.add(groupPlayer)
        }

        //append the login player's group if not present
        val loginPlayers = groups.filter { it.groupId == leaderBoardGroup.data?.group?.groupId }
        // When the login player's group is absent from the list, it is appended as the last row
        // under the same 50-row cap used for player boards.
        if(loginPlayers.isEmpty()) {
            val groupPlayer = PlayerInfo()

            groupPlayer.firstName = leaderBoardGroup.data?.group?.groupName
            groupPlayer.lastName = ""
            groupPlayer.playerId = leaderBoardGroup.data?.group?.groupId
            groupPlayer.playerRank = leaderBoardGroup.data?.group?.groupRank
            groupPlayer.totalPoints = leaderBoardGroup.data?.group?.totalPoints
            groupPlayer.profileImageUrl = null
            groupPlayer.isGroupLeaderBoardPresent = true
            groupPlayer.loginPlayerGroupId = leaderBoardGroup.data?.group?.groupId
            if(players.size >=50) {
                players.removeAt(players.size-1)
            }
            players.add(players.size, groupPlayer)
        }


        // Group boards never use the podium, so the collapsing app bar is always hidden here.
        hideAppBar()

        showPlayerList(players)
    }

    /**
     * Stores the context and the activity callback; a host that is not an ActivityCallback fails
     * here with a message naming the context.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            this.context = context
            activityCallback = context as? ActivityCallback ?: throw ClassCastException()
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement Group fragment listener")
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        leaderBoardPresenter = LeaderBoardPresenter(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.group_fragment, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        leaderBoardPresenter = null
    }

    /**
     * Any connectivity change clears a pending API error dialog; a reload happens only when the
     * connection is back, the fragment is added and the presenter still exists.
     */
    override fun onConnectivityChanged(isConnected: Boolean) {
        DialogHelper.getInstance().dismissDialog(DialogHelper.DialogType.API_ERROR)
        if(isConnected && isAdded && leaderBoardPresenter != null) {
            refreshLeaderBoard()
        }
    }

    /**
     * Fades the podium as the bar collapses. percentage is the bar's y divided by the total scroll
     * range, which is 0 or below, so alpha = 1 + percentage. Example: y = -100 with a range of 200
     * gives -0.5 and alpha 0.5; fully collapsed gives 0.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        val seekPosition = abs(verticalOffset)
        val appBarY = appBarLayout?.y!!
        val percentage = appBarY  / requireView().findViewById<AppBarLayout>(ViewIds.group_fragment_app_bar_layout).totalScrollRange
        collapsingLayout.alpha = 1 - (-1 * percentage)
    }

    /**
     * When the page becomes visible, the screen view is reported to analytics 500 ms later on the
     * main thread, if the activity still exists then. The board is reloaded only when the fragment
     * is also visible, since that step needs the view.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        Handler(Looper.getMainLooper()).postDelayed({ val parent = activity
            if (isVisibleToUser && parent != null) {
                val screenName = resources.getString(R.string.group_leaderboard_screen)
                val screenClass = this.javaClass.simpleName
                AnalyticsTracker.trackScreen(parent, screenName, screenClass)
            }
        }, 500)

        if(isVisibleToUser && isVisible) {
            requireView().findViewById<SwipeRefreshLayout>(ViewIds.group_fragment_swipe_refresh_layout).setColorSchemeColors(Color.parseColor(App.settings!!.theme.backgroundColor))
            refreshLeaderBoard()
        }
    }

    /**
     * Re-sends the stored title, because the toolbar may have been changed while this page was in
     * the background.
     */
    override fun onResume() {
        super.onResume()
        if (::activityCallback.isInitialized && ::title.isInitialized) activityCallback.setToolbarTitle(title)
    }

    /**
     * Stops the spinner, then shows a localized API error dialog only while the fragment still has
     * a context.
     */
    override fun onError(huddleError: HuddleError) {
        view?.findViewById<SwipeRefreshLayout>(ViewIds.group_fragment_swipe_refresh_layout)?.let {
            it.isRefreshing = false
        }
        if (context != null && getContext() != null) {
            val errorMessages = ErrorMessages(context)
            val message = errorMessages.getErrorMessage(getContext()!!, huddleError.messageCode)
            showApiError(message)
        }
    }

    /**
     * For a group board the ids are group ids, so taps are ignored. Otherwise
     * ProfileDetailActivity opens with the playerId and isFromGlobalLeaderBoard set to true.
     */
    override fun onPlayerClick(playerId: Int) {
        val myLeaderboards = App.settings!!.leaderboards ?: return
        if(myLeaderboards.isEmpty()) return
        val i_leaderboard = App.settings?.leaderboards?.size!!.minus(1)
        when {
            App.settings?.leaderboards!![i_leaderboard].type?.contains("byGroupName") == true -> {
                return
            }
        }


        val profileIntent = Intent(context, ProfileDetailActivity::class.java)
        profileIntent.putExtra("playerId", playerId)
        profileIntent.putExtra("isFromGlobalLeaderBoard", true)
        context.startActivity(profileIntent)
    }

    /**
     * Mirrors the inner layout for the Arabic locale, binds the list, app bar and podium
     * container, registers the offset and refresh listeners, then starts the first load.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if(App.sharedPref.locale.equals(LanguageActivity.arabicCode)) {
            val layout = requireView().findViewById<CoordinatorLayout>(ViewIds.group_fragment_inner_coordination_layout)
            AppUtils.mirrorView(layout)
        }
        recyclerView = requireView().findViewById(ViewIds.group_fragment_rv)
        appBarLayout = requireView().findViewById(ViewIds.group_fragment_app_bar_layout)
        appBarLayout.addOnOffsetChangedListener(this)
        collapsingLayout = requireView().findViewById(ViewIds.group_fragment_collapsing_constraint_layout)
        requireView().findViewById<SwipeRefreshLayout>(ViewIds.group_fragment_swipe_refresh_layout).setOnRefreshListener(this)
        requireView().findViewById<SwipeRefreshLayout>(ViewIds.group_fragment_swipe_refresh_layout).setColorSchemeColors(Color.parseColor(App.settings!!.theme.backgroundColor))
        refreshLeaderBoard()
    }

    /**
     * Starts the request and then shows the spinner. onBoardLoaded, onGroupLoaded or onError hides
     * it again; if loadLeaderBoard returns early, the spinner stays on.
     */
    fun refreshLeaderBoard() {
        loadLeaderBoard()
        view?.findViewById<SwipeRefreshLayout>(ViewIds.group_fragment_swipe_refresh_layout)?.let {
            it.isRefreshing = true
        }
    }

    /**
     * Called by the swipe gesture; it sets the spinner before loading, the reverse order of
     * refreshLeaderBoard.
     */
    override fun onRefresh() {
        view?.findViewById<SwipeRefreshLayout>(ViewIds.group_fragment_swipe_refresh_layout)?.let {
            it.isRefreshing = true
        }
        loadLeaderBoard()
    }
}
